package org.apache.a.a.a;

import java.util.Arrays;

/**
 * Base for block codecs. Blocks of inputBlockSize input bytes become blocks of outputBlockSize
 * output bytes, held in a growable buffer in the per-call state.
 */
public abstract class BaseNCodec
{
  // padding character '='
  protected final byte pad = 61;

  private final int inputBlockSize;
  private final int outputBlockSize;
  protected final int lineLength;
  private final int separatorLength;

  protected BaseNCodec(int inputBlockSize, int outputBlockSize, int lineLength, int separatorLength) {
    this.inputBlockSize = inputBlockSize;
    this.outputBlockSize = outputBlockSize;
    // Lines are split only when both lengths are positive. Line length is rounded down to whole
    // output blocks, e.g. 75 with blocks of 4 gives 72.
    boolean useChunking = lineLength > 0 && separatorLength > 0;
    this.lineLength = useChunking ? lineLength / outputBlockSize * outputBlockSize : 0;
    this.separatorLength = separatorLength;
  }

  // number of bytes still waiting to be read
  int available(Context context) {
    // Unread bytes are the write position minus the read position.
    return context.buffer != null ? context.pos - context.readPos : 0;
  }

  private byte[] resizeBuffer(Context context) {
    if (context.buffer == null) {
      // First use allocates getDefaultBufferSize() bytes; later growth doubles the buffer and
      // keeps both positions.
      context.buffer = new byte[getDefaultBufferSize()];
      context.pos = 0;
      context.readPos = 0;
    } else {
      byte[] larger = new byte[context.buffer.length * 2];
      System.arraycopy(context.buffer, 0, larger, 0, context.buffer.length);
      context.buffer = larger;
    }
    return context.buffer;
  }

  protected byte[] ensureBufferSize(int needed, Context context) {
    if (context.buffer == null || context.buffer.length < context.pos + needed) {
      return resizeBuffer(context);
    }
    return context.buffer;
  }

  int readResults(byte[] out, int offset, int length, Context context) {
    if (context.buffer != null) {
      int len = Math.min(available(context), length);
      System.arraycopy(context.buffer, context.readPos, out, offset, len);
      context.readPos += len;
      // Once everything is read the buffer is dropped, so the next write starts a fresh one.
      if (context.readPos >= context.pos) {
        context.buffer = null; // everything has been read, release the buffer
      }
      return len;
    }
    // With no buffer, -1 means end of input was reached and 0 means more may come.
    return context.eof ? -1 : 0;
  }

  public byte[] encode(byte[] input) {
    // Null and empty input are returned as given.
    if (input == null || input.length == 0) {
      return input;
    }
    Context context = new Context();
    encode(input, 0, input.length, context);
    encode(input, 0, -1, context); // a negative length marks the end of input
    byte[] result = new byte[context.pos - context.readPos];
    readResults(result, 0, result.length, context);
    return result;
  }

  protected boolean containsAlphabetOrPad(byte[] data) {
    if (data == null) {
      return false;
    }
    for (byte value : data) {
      if (pad == value || isInAlphabet(value)) {
        return true;
      }
    }
    return false;
  }

  public long getEncodedLength(byte[] data) {
    // Calculate non-chunked size - rounded up to allow for padding
    long len = ((data.length + inputBlockSize - 1) / inputBlockSize) * (long) outputBlockSize;
    if (lineLength > 0) { // We're using chunking
      // Round up to nearest multiple
      len += ((len + lineLength - 1) / lineLength) * separatorLength;
    }
    return len;
  }

  abstract void encode(byte[] input, int offset, int length, Context context);

  /**
   * Default initial buffer size; subclasses may override it.
   */
  protected int getDefaultBufferSize() {
    return 8192;
  }

  protected abstract boolean isInAlphabet(byte value);

  /**
   * Per-call state, so one codec instance can process separate inputs.
   */
  static class Context
  {
    byte[] buffer;
    int pos;
    int readPos;
    boolean eof;
    int currentLinePos;
    int modulus;
    long lbitWorkArea;
    int ibitWorkArea;

    @Override
    public String toString() {
      return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, "
              + "modulus=%s, pos=%s, readPos=%s]", this.getClass().getSimpleName(), Arrays.toString(buffer),
          currentLinePos, eof, ibitWorkArea, lbitWorkArea, modulus, pos, readPos);
    }
  }
}
