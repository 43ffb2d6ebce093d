package bytes;

import java.io.Serializable;
import java.io.Writer;

/**
 * 允许从{@link Writer writer api}调用{@link StringBuilder}集中编辑的StringBuilderWriter类
 */
public class StringBuilderWriter extends Writer implements Serializable {

    /**
     * holds Chars
     */
    public final StringBuilder builder;

    //创建一个新的StringBuilderWriter，使用默认容量
    public StringBuilderWriter() {
        this.builder = new StringBuilder();
    }

    //创建一个新的指定初始大小的StringBuilderWriter
    public StringBuilderWriter(final int capacity) {
        this.builder = new StringBuilder(capacity);
    }

    /**
     * 接收者使用提供的生成器构造一个StringBuilderWriter
     */
    public StringBuilderWriter(StringBuilder builder) {
        // A null argument is replaced, so builder is never null.
        this.builder = builder != null ? builder : new StringBuilder();
    }

    /**
     * 返回底层的builder
     *
     * @return The underlying builder
     */
    public StringBuilder getBuilder() {
        // Returns the live builder, so edits to it change this writer's output.
        return builder;
    }

    /**
     * 关闭writer，无效果
     */
    @Override
    public void close() {
    }

    /**
     * 刷新writer.
     * {@link StringBuilder} holds data in memory and makes no
     * use of buffers, so this method is a no-op
     */
    @Override
    public void flush() {
    }

    //向底层的builder中写入一个字符串
    @Override
    public void write(String value) {
        // A null string is skipped silently.
        if (value != null) {
            builder.append(value);
        }
    }

    //向底层的builder中写一个字符数组
    @Override
    public void write(char[] value, int offset, int length) {
        // A null array is skipped; StringBuilder.append throws on a bad offset or length.
        if (value != null) {
            builder.append(value, offset, length);
        }
    }

    //将一个字符序列追加到底层的builder中
    @Override
    public Writer append(CharSequence value) {
        // Unlike write, a null value appends the text "null".
        builder.append(value);
        return this;
    }

    //追加这个char序列的一个子序列到底层builder
    @Override
    public Writer append(CharSequence value, int start, int end) {
        builder.append(value, start, end);
        return this;
    }

    //追加引用char到底层的builder
    @Override
    public Writer append(final char value) {
        builder.append(value);
        return this;
    }

    //builder表示接受writer的字符序列的值
    @Override
    public String toString() {
        return builder.toString();
    }
}
