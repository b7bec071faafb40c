// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with a read and a write position.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {
    /** The bytes and positions; a wrapping buffer shares them with the buffer it wraps. */
    private static final class Storage {
        private byte[] bytes;
        private int readerIndex;
        private int writerIndex;

        private Storage(byte[] bytes, int writerIndex) {
            this.bytes = bytes;
            this.writerIndex = writerIndex;
        }
    }

    private final Storage storage;

    /** An empty buffer. */
    public FriendlyByteBuf() {
        this.storage = new Storage(new byte[32], 0);
    }

    /** A buffer whose readable bytes are a copy of bytes. */
    public FriendlyByteBuf(byte[] bytes) {
        this.storage = new Storage(bytes.clone(), bytes.length);
    }

    /** A view of source: both read and write the same bytes at the same positions. */
    public FriendlyByteBuf(FriendlyByteBuf source) {
        this.storage = source.storage;
    }

    public int readableBytes() {
        return storage.writerIndex - storage.readerIndex;
    }

    /** A copy of the bytes not read yet. */
    public byte[] toByteArray() {
        return Arrays.copyOfRange(storage.bytes, storage.readerIndex, storage.writerIndex);
    }

    public FriendlyByteBuf writeByte(int value) {
        if (storage.writerIndex == storage.bytes.length) {
            storage.bytes = Arrays.copyOf(storage.bytes, storage.bytes.length * 2);
        }
        storage.bytes[storage.writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (storage.readerIndex >= storage.writerIndex) {
            throw new IndexOutOfBoundsException("No byte left to read at " + storage.readerIndex);
        }
        return storage.bytes[storage.readerIndex++];
    }

    public FriendlyByteBuf writeBytes(byte[] bytes) {
        for (byte b : bytes) {
            writeByte(b);
        }
        return this;
    }

    public byte[] readBytes(int length) {
        if (length > readableBytes()) {
            throw new IndexOutOfBoundsException(length + " bytes asked, " + readableBytes() + " readable");
        }
        byte[] bytes = Arrays.copyOfRange(storage.bytes, storage.readerIndex, storage.readerIndex + length);
        storage.readerIndex += length;
        return bytes;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    /** Four bytes, big-endian. */
    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            writeByte(value >>> shift);
        }
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 8 | readByte() & 0xFF;
        }
        return value;
    }

    /** Seven bits a byte, low bits first; the high bit marks that more bytes follow. */
    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too long");
    }

    /** The UTF-8 length as a VarInt, then the UTF-8 bytes. */
    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        return writeBytes(bytes);
    }

    public String readUtf() {
        int length = readVarInt();
        return new String(readBytes(length), StandardCharsets.UTF_8);
    }
}
