/*
 * Keeps a character trie of dictionary entries: tireOn inserts a key with its value, and gotTire
 * returns the node of the longest entry that is a prefix of the given characters.
 */
package com.dravenex.kindle.mylabor.spoken;

public class TireSpoken<T> {

    private TiresSpoken<T> tiresSpoken;

    public TireSpoken(){
        tiresSpoken = new TiresSpoken(' ');
    }

    public TiresSpoken<T> gotTire(char[] chars,int start,int length){
        TiresSpoken tiresSpoken = TireSpoken.this.tiresSpoken;
        TiresSpoken result = null;
        // The loop runs while start < length, so length acts as an end index. For entries AB and
        // ABCD with input ABCX, B is recorded, C is not an entry end, and X has no child, so AB's
        // node is returned.
        for (; start < length; start++) {
            if((tiresSpoken = tiresSpoken.child(chars[start])) == null){
                break;
            }
            if(tiresSpoken.isEntryEnd()){
                result = tiresSpoken;
            }
        }
        return result;
    }

    public void tireOn(String text,T t){
        if(text == null){
            return;
        }
        tireOn(text.toCharArray(),t);
    }

    public void tireOn(char[] text,T t){
        if(text.length < 1){
            return;
        }
        TiresSpoken tiresSpoken = this.tiresSpoken;
        TiresSpoken tiresSpokenChild;
        for (int i = 0; i < text.length; i++) {
            if((tiresSpokenChild = tiresSpoken.child(text[i])) == null){
                tiresSpoken = tiresSpoken.addChild(text[i]);
            }else{
                tiresSpoken = tiresSpokenChild;
            }

        }
        // Inserting the same text again overwrites its value.
        tiresSpoken.setEntryEnd(Boolean.TRUE);
        tiresSpoken.setValue(t);
    }
}
