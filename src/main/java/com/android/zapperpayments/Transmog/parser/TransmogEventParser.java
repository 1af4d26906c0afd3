package com.android.zapperpayments.Transmog.parser;

import com.android.zapperpayments.EventSource.Parser.SubscribeParser;

/**
 * Reads field values of Transmog event-stream lines, the same way as the subscribe stream.
 */
public class TransmogEventParser {

    /**
     * Delegates so that both streams read field values the same way.
     */
    public static String getValue(String line) {
        return SubscribeParser.getValue(line);
    }
}
