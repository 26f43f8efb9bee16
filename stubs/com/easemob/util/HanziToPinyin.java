// Stand-in for the easemob IM SDK, written for this project: splits a name into Latin runs and Chinese characters.
package com.easemob.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * get(String) splits the input into tokens: a run of ASCII letters and digits is one token whose
 * target is the run upper-cased; any other non-blank character is a token of its own whose target
 * is its pinyin upper-cased (through the platform's ICU "Han-Latin" transliterator where it exists)
 * or, where there is none, the character itself. A non-empty input never gives an empty list.
 */
public final class HanziToPinyin {

    public static final class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private static final HanziToPinyin INSTANCE = new HanziToPinyin();

    private Transliterator transliterator;
    private boolean transliteratorTried;

    private HanziToPinyin() {
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null || input.length() == 0) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int c = input.codePointAt(i);
            i += Character.charCount(c);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                latin.appendCodePoint(c);
                continue;
            }
            addLatin(tokens, latin);
            if (!Character.isWhitespace(c)) {
                String source = new String(Character.toChars(c));
                String pinyin = toPinyin(source);
                if (pinyin != null) {
                    tokens.add(new Token(Token.PINYIN, source, pinyin));
                } else {
                    tokens.add(new Token(Token.UNKNOWN, source, source));
                }
            }
        }
        addLatin(tokens, latin);
        if (tokens.isEmpty()) {
            tokens.add(new Token(Token.UNKNOWN, input, input));
        }
        return tokens;
    }

    private static void addLatin(ArrayList<Token> tokens, StringBuilder latin) {
        if (latin.length() > 0) {
            String source = latin.toString();
            tokens.add(new Token(Token.LATIN, source, source.toUpperCase(Locale.ROOT)));
            latin.setLength(0);
        }
    }

    // The pinyin of one character, upper-cased, or null when it has none (or no transliterator exists).
    private synchronized String toPinyin(String character) {
        if (!transliteratorTried) {
            transliteratorTried = true;
            try {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (Throwable e) {
                transliterator = null;
            }
        }
        if (transliterator == null) {
            return null;
        }
        String result = transliterator.transliterate(character).trim();
        if (result.length() == 0 || result.equals(character)) {
            return null;
        }
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c >= 128 || !Character.isLetter(c)) {
                return null;
            }
        }
        return result.toUpperCase(Locale.ROOT);
    }
}
