/*
 * Reads integers from the text after the first '=' on each line of an asset file and packs them in
 * order into entries of four values, opening a new entry whenever column wraps to 0. Repeated load
 * calls append to the same list, and clear empties it.
 */
package com.brimero.fluffymeow;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class LevelLoader
{
    private ArrayList<LevelEntry> entries = new ArrayList<LevelEntry>();
    private int rowCount = 0;
    /**
     * Carries over across lines and across calls to load until clear, so one group of four may
     * span lines.
     */
    private int column = 0;
    private int lineIndex = 0;

    public void load(Context context, String file)
    {
        BufferedReader reader = null;
        AssetManager asset = context.getAssets();
        try
        {
            // The file is read as UTF-8; an IO error is printed and stops reading, leaving the
            // entries parsed so far.
            reader = new BufferedReader(new InputStreamReader(asset.open(file), "UTF-8"));
            String line = null;
            while ((line = reader.readLine()) != null)
            {
                // Lets the last number on a line end at a space like the others.
                line += " ";
                for(int i = 0; i < line.length(); i++)
                {
                    if(line.charAt(i) == '=')
                    {
                        // Parsing starts two characters past '=', skipping the '=' and the space
                        // after it, so for "speed = 1 2" it starts at '1'. Lines without '=' are
                        // skipped.
                        parseLine(i + 2, line.length(), line);
                        break;
                    }
                }
            }
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            try
            {
                if (reader != null)
                    reader.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    private void parseLine(int start, int length, String string)
    {
        int startPos = start;
        int endPos = start;
        for(int i = start; i < length; i++)
        {
            // Numbers must be separated by single spaces: two in a row give an empty substring,
            // and parseInt then throws NumberFormatException, which load does not catch.
            if (string.charAt(i) == ' ')
            {
                endPos = i;
                // first value in the row
                if(column == 0)
                {
                    // For "a = 1 2 3 4 5", 1 to 4 fill one entry and 5 opens a second, whose
                    // remaining values stay 0 until later numbers arrive.
                    entries.add(new LevelEntry());
                }
                // Get entry
                LevelEntry entry = entries.get(entries.size()-1);
                // set value from 0 to 3
                entry.setValue(column, Integer.parseInt(string.substring(startPos, endPos)));
                column++;
                if(column > 3)
                {
                    column = 0;
                }
                
                startPos = i + 1;
            }
        }
    }
    
    public int size()
    {
        return entries.size();
    }
    
    public LevelEntry get(int i)
    {
        return entries.get(i);
    }

    public void clear()
    {
        entries.clear();
        column = 0;
    }
    
    public class LevelEntry
    {
        int first;
        int second;
        int third;
        int fourth;
        public LevelEntry()
        {
            first = 0;
            second = 0;
            third = 0;
            fourth = 0;
        }
        
        public void setValue(int column, int value)
        {
            // A column outside 0..3 changes nothing.
            if(column == 0) first  = value;
            if(column == 1) second = value;
            if(column == 2) third  = value;
            if(column == 3) fourth = value;
        }
    }
        
        
}
