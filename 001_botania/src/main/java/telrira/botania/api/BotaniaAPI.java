/*
 * Holds the shared logger, named Botania, used for startup messages.
 */
package telrira.botania.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface BotaniaAPI {
    Logger LOGGER = LoggerFactory.getLogger("Botania");
}
