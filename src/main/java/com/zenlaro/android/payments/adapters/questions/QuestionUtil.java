/*
 * Maps a tip percentage given in hundredths of a percent to an emoji drawable: 1500 (15%) picks
 * ic_emoji_15, and 2700 or more keeps the default ic_emoji_30.
 */
package com.zenlaro.android.payments.adapters.questions;

import com.zenlaro.android.R;

public class QuestionUtil {

   public static int getTipEmoticon(int tipPercentage) {
       /* 0-5 -> 10
        * 5-11.25 -> 10
        * 11.25-13.75 -> 12.5
        * 13.75-17.5 -> 15
        * 17.5-23 -> 20
        * 23-27 -> 25
        * >27 -> 30
        */
       int value = R.drawable.ic_emoji_30;
       // Bands are checked in ascending order with exclusive upper bounds, so 1125 falls into the
       // 12.5 band.
       if(tipPercentage < 500) {
           value = R.drawable.ic_emoji_10;
       } else if(tipPercentage < 1125) {
           value = R.drawable.ic_emoji_10;
       } else if(tipPercentage < 1375) {
           value = R.drawable.ic_emoji_12_5;
       } else if(tipPercentage < 1750) {
           value = R.drawable.ic_emoji_15;
       } else if(tipPercentage < 2300) {
           value = R.drawable.ic_emoji_20;
       } else if(tipPercentage < 2700) {
           value = R.drawable.ic_emoji_25;
       }
       return value;
   }
}
