package org.apache.a.a.a;

import java.util.Arrays;

/**
 * Base for block codecs. Blocks of a input bytes become blocks of d output bytes, held in a
 * growable buffer in the per-call state.
 */
public abstract class BaseNCodec
{
  // padding character '='
  protected final byte b = 61;

  private final int a;
  private final int d;
  protected final int c_3;
  private final int e;

  protected BaseNCodec(int inputBlockSize, int outputBlockSize, int lineLength, int separatorLength) {
    a = inputBlockSize;
    d = outputBlockSize;
    // Lines are split only when both lengths are positive. Line length is rounded down to whole
    // output blocks, e.g. 75 with blocks of 4 gives 72.
    boolean useChunking = lineLength > 0 && separatorLength > 0;
    c_3 = useChunking ? lineLength / outputBlockSize * outputBlockSize : 0;
    e = separatorLength;
  }

  // number of bytes still waiting to be read
  int a(a_2 context) {
    // Unread bytes are the write position minus the read position.
    return context.c != null ? context.d - context.e : 0;
  }

  private byte[] b(a_2 context) {
    if (context.c == null) {
      // First use allocates a() bytes; later growth doubles the buffer and keeps both positions.
      context.c = new byte[a()];
      context.d = 0;
      context.e = 0;
    } else {
      byte[] larger = new byte[context.c.length * 2];
      System.arraycopy(context.c, 0, larger, 0, context.c.length);
      context.c = larger;
    }
    return context.c;
  }

  protected byte[] a(int needed, a_2 context) {
    if (context.c == null || context.c.length < context.d + needed) {
      return b(context);
    }
    return context.c;
  }

  int b(byte[] out, int offset, int length, a_2 context) {
    if (context.c != null) {
      int len = Math.min(a(context), length);
      System.arraycopy(context.c, context.e, out, offset, len);
      context.e += len;
      // Once everything is read the buffer is dropped, so the next write starts a fresh one.
      if (context.e >= context.d) {
        context.c = null; // everything has been read, release the buffer
      }
      return len;
    }
    // With no buffer, -1 means end of input was reached and 0 means more may come.
    return context.f ? -1 : 0;
  }

  public byte[] b(byte[] input) {
    // Null and empty input are returned as given.
    if (input == null || input.length == 0) {
      return input;
    }
    a_2 context = new a_2();
    a(input, 0, input.length, context);
    a(input, 0, -1, context); // a negative length marks the end of input
    byte[] result = new byte[context.d - context.e];
    b(result, 0, result.length, context);
    return result;
  }

  protected boolean c(byte[] data) {
    if (data == null) {
      return false;
    }
    for (byte value : data) {
      if (b == value || a(value)) {
        return true;
      }
    }
    return false;
  }

  public long d(byte[] data) {
    // Calculate non-chunked size - rounded up to allow for padding
    long len = ((data.length + a - 1) / a) * (long) d;
    if (c_3 > 0) { // We're using chunking
      // Round up to nearest multiple
      len += ((len + c_3 - 1) / c_3) * e;
    }
    return len;
  }

  abstract void a(byte[] input, int offset, int length, a_2 context);

  /**
   * Default initial buffer size; subclasses may override it.
   */
  protected int a() {
    return 8192;
  }

  protected abstract boolean a(byte value);

  /**
   * Per-call state, so one codec instance can process separate inputs.
   */
  static class a_2
  {
    byte[] c;
    int d;
    int e;
    boolean f;
    int g;
    int h;
    long b;
    int a;

    @Override
    public String toString() {
      return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, "
              + "modulus=%s, pos=%s, readPos=%s]", this.getClass().getSimpleName(), Arrays.toString(c),
          g, f, a, b, h, d, e);
    }
  }
}
