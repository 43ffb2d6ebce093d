/*
 * Collects written bytes in a list of chunks instead of one growing array, so earlier bytes are
 * never copied on growth. Writes fill the current chunk and call allocateBuffer when it is full;
 * toByteArray joins the chunks into an array of exactly count bytes.
 */
package bytes;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 字节数组中实现的输出流，分组缓冲区避免了缓冲区增长时的多次分配
 */
public class ChunkedByteArrayStream extends OutputStream {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public final List<byte[]> buffers = new ArrayList<>();
    public byte[] buffer; // 当前缓冲区
    public int bufferIndex; // 当前缓冲区索引
    /**
     * Total length of all chunks before the current one.
     */
    public int bufferStart; // 当前缓冲区开始长度
    public int count; // 已写入缓冲区的字节总数
    public ChunkedByteArrayStream() {
        this(1024);
    }

    public ChunkedByteArrayStream(int size) {
        // Zero is allowed: the first byte then gets a one-byte chunk, since 0 << 1 is 0 and
        // minCapacity - bufferStart is 1.
        if (size < 0) {
            throw new IllegalArgumentException("Negative initial size: " + size);
        }
        synchronized (this) {
            allocateBuffer(size); //为多个字节创建一个新的缓冲区
        }
    }

    //返回已写入内容的副本
    public synchronized byte[] toByteArray() {
        int remaining = count;
        if (remaining == 0) {
            return EMPTY_BYTES;
        }
        byte[] newbuf = new byte[remaining];
        int pos = 0;
        for (byte[] buffer : buffers) {
            int c = Math.min(buffer.length, remaining);
            System.arraycopy(buffer, 0, newbuf, pos, c);
            pos += c;
            remaining -= c;
            if (remaining == 0) {
                break;
            }
        }
        return newbuf;
    }

    @Override
    public String toString() {
        return new String(toByteArray());
    }

    @Override
    public synchronized void write(int oneByte) {
        int bufferLocation = count - bufferStart;
        // Example: with the default 1024 bytes, the 1025th byte finds 1024 here and gets a chunk
        // of max(2048, 1025 - 0) = 2048.
        if (bufferLocation == buffer.length) {
            allocateBuffer(count + 1);
            bufferLocation = 0;

        }
        buffer[bufferLocation] = (byte) oneByte;
        count++;
    }

    @Override
    public void write(byte[] buffer, int offset, int len) {
        // 如果批量读取请求无效
        if (offset < 0 || offset > buffer.length || len < 0 || (offset + len) > buffer.length || (offset + len) < 0) {
            // The final test catches offset + len overflowing int.
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }
        synchronized (this) {
            int newCount = count + len;
            int remaining = len;
            // count is raised only after copying, so inBufferPos comes from the old count.
            int inBufferPos = count - bufferStart;
            while (remaining > 0) {
                int part = Math.min(remaining, this.buffer.length - inBufferPos);
                // offset + len - remaining is the first source byte not yet copied; the parameter
                // shadows the field, so this.buffer is the target.
                System.arraycopy(buffer, offset + len - remaining, this.buffer, inBufferPos, part);
                remaining -= part;
                if (remaining > 0) {
                    // The new chunk is at least newCount minus the old chunk's start, room for
                    // every remaining byte, so one call allocates at most once.
                    allocateBuffer(newCount);
                    inBufferPos = 0;
                }
            }
            count = newCount;
        }
    }

    //在关闭ChunkedByteArrayStream中的close方法没有效果可以继续使用
    @Override
    public void close() {
    }

    //为多个字节创建一个新的缓冲区
    public final void allocateBuffer(int minCapacity) {
        if (bufferIndex < buffers.size() - 1) {
            bufferStart += buffer.length;
            bufferIndex++;
            buffer = buffers.get(bufferIndex);
        } else {
            int newBufferSize;
            if (buffer == null) {
                newBufferSize = minCapacity;
                bufferStart = 0;
            } else {
                newBufferSize = Math.max(buffer.length << 1, minCapacity - bufferStart);
                bufferStart += buffer.length;
            }
            bufferIndex++;
            buffer = new byte[newBufferSize];
            buffers.add(buffer);
        }
    }
}
