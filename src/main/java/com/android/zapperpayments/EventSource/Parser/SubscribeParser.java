package com.android.zapperpayments.EventSource.Parser;

import com.android.zapperpayments.Model.response.SubscribeResponse;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Turns one block of server-sent event lines into a single SubscribeResponse.
 */
public class SubscribeParser {
    /**
     * This method parse input from server as per defined SSE standard
     *
     * @param lines Input lines from server
     * @return SubscribeResponse containing details from server
     * @throws IOException exception
     */
    public static SubscribeResponse SubscribeParser(ArrayList<String> lines) throws IOException {
        // Fields start as empty strings, so a block without an id, event or data line leaves that
        // field "" rather than null.
        SubscribeResponse subscribeResponse = new SubscribeResponse("", "", "");
        // A later line with the same prefix overwrites an earlier one, so for repeated data lines
        // only the last is kept.
        for (String line : lines) {
            // Lines are matched after trimming, but getValue gets the untrimmed line.
            if (line.trim().startsWith("id:")) {
                subscribeResponse.setId(getValue(line));
            } else if (line.trim().startsWith("event:")) {
                subscribeResponse.setEvent(getValue(line));
            } else if (line.trim().startsWith("data:")) {
                subscribeResponse.setData(getValue(line));
            }
        }
        return subscribeResponse;
    }

    /**
     * This method is used to get value of particular server response line
     *
     * @param data 'id', 'event' or 'data' line from server
     * @return String value
     */
    public static String getValue(String data) {
        // Blank or whitespace-only input gives null, not an empty string.
        if (data.trim().isEmpty()) {
            return null;
        } else if (data.startsWith(":")) {
            return data.substring(1).trim();
        } else {
            // Only the first colon splits the line, so "data: a:b" gives "a:b".
            int splitPosition = data.indexOf(":");
            // Drops only the first space after the colon, e.g. "data:  x" gives " x"; a line with
            // no colon is returned unchanged.
            return splitPosition != -1 ? data.substring(splitPosition + 1).replaceFirst("^ ", "") : data;
        }
    }
}
