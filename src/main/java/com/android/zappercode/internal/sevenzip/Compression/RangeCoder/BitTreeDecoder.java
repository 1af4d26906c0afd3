/*
 * Decodes fixed-width symbols bit by bit from a range decoder by walking a binary tree of adaptive
 * probabilities kept in a flat array indexed from 1. Init must reset the probabilities before
 * decoding; Decode reads the most significant bit first and ReverseDecode the least significant
 * first.
 */
package com.android.zappercode.internal.sevenzip.Compression.RangeCoder;

import java.io.IOException;

public class BitTreeDecoder
{
  short[] Models;
  int NumBitLevels;
  
  public BitTreeDecoder(int numBitLevels)
  {
    this.NumBitLevels = numBitLevels;
    this.Models = new short[1 << numBitLevels];
  }
  
  public int Decode(Decoder rangeDecoder)
    throws IOException
  {
    int index = 1;
    int j = this.NumBitLevels;
    while (j != 0)
    {
      index = (index << 1) + rangeDecoder.DecodeBit(this.Models, index);
      j--;
    }
    // Index ends in [2^n, 2^(n+1)), so removing the leading 1 leaves the n decoded bits; e.g. n=3
    // and bits 101 give index 13, result 5.
    return index - (1 << this.NumBitLevels);
  }
  
  public int ReverseDecode(Decoder rangeDecoder)
    throws IOException
  {
    int result = 0;
    int index = 1;
    
    for (int j = 0; j < this.NumBitLevels; j++)
    {
      int bit = rangeDecoder.DecodeBit(this.Models, index);
      index = (index << 1) + bit;
      result |= bit << j;
    }

    return result;
  }
  
  public void Init()
  {
      Decoder.InitBitModels(this.Models);
  }
  
  public static int ReverseDecode(short[] models, int startIndex, Decoder rangeDecoder, int numBitLevels)
    throws IOException
  {
    int result = 0;
    int index = 1;
    
    for (int j = 0; j < numBitLevels; j++)
    {
      int bit = rangeDecoder.DecodeBit(models, startIndex + index);
      index = (index << 1) + bit;
      result |= bit << j;
    }
    return result;
  }
}
