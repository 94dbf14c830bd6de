/*
 * Captures standard output while What.main runs with no arguments, and restores the old stream in
 * finally. It then expects exactly three lines and checks the first line and the trimmed third.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WhatTest
{
    @Test
    public void printsTheThreeWhatStrings()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out));
        try {
            What.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        String[] lines = out.toString().split("\n");
        assertEquals(3, lines.length);
        assertEquals("@(#)/repo/cpp.sub.1/control/control_dm/ipoam_ma_if ipoam_ma_if jvm", lines[0]);
        assertEquals("@(#)git-rev:d0d7bc9e0bf4097af179905d94cfc73ea74c7584", lines[2].trim());
    }
}
