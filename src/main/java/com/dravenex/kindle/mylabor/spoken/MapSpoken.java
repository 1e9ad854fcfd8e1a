/*
 * Converts text by greedy longest match. The reader form reads up to maxLen characters, asks the
 * trie for the longest entry starting at the first one, writes that entry's value and pushes the
 * rest back; with no match it maps just that first character through characterMap. The string form
 * wraps the text in a StringReader and StringWriter, and returns the input unchanged if conversion
 * throws.
 */
package com.dravenex.kindle.mylabor.spoken;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

public class MapSpoken {

    protected String name;

    protected Map<Character,Character> characterMap;

    protected TireSpoken<String> dict;

    private int maxLen;

    public MapSpoken(String name, Map<Character, Character> characterMap, TireSpoken<String> dict,int maxLen) {
        this.name = name;
        this.characterMap = characterMap;
        this.dict = dict;
        this.maxLen = maxLen;
    }


    public char convertText(char c) {
        Character character = characterMap.get(c);
        if(character == null){
            return c;
        }
        return character;
    }

    public void convertText(Reader reader, Writer writer) throws IOException {
        if(dict == null)
            return;
        // The pushback buffer holds maxLen chars, which is enough to unread a whole window, since
        // each read fills at most maxLen.
        PushbackReader pushbackReader = new PushbackReader(new BufferedReader(reader),maxLen);
        char[] cbuf = new char[maxLen];
        int length = 0;
        while ((length = pushbackReader.read(cbuf)) != -1) {
            TiresSpoken<String> tiresSpoken = dict.gotTire(cbuf, 0, length);
            if(tiresSpoken != null){
                // Position is the node's depth, which is the matched length: window ABCD matching
                // entry AB gives 2, so CD goes back for the next round.
                int position = tiresSpoken.getPosition();
                writer.write(tiresSpoken.getValue());
                pushbackReader.unread(cbuf,position,length-position);
                continue;
            }
            // Pushing back the whole window and then reading one char consumes only its first
            // character, so the next window starts one further on.
            pushbackReader.unread(cbuf,0,length);
            writer.write(convertText((char) pushbackReader.read())+"");
        }
    }

    public String convertText(String text) {
        if(TextUtils.isEmpty(text))
            return text;
        StringWriter writer = new StringWriter();
        try {
            convertText(new StringReader(text),writer);
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
        return writer.toString();
    }
}
