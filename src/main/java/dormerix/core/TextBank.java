package dormerix.core;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The texts of the game in every language. The file holds one text a line:
 * its key, then one text a language, separated by tabs; "\n" and "\r" in a
 * text stand for line breaks, lines starting with '#' are comments.
 */
public final class TextBank {
    public static int loadedLanguage = -1;
    private Hashtable texts = new Hashtable();
    private int languageCount = 0;

    public static TextBank load(String path, int language) {
        TextBank bank = new TextBank();
        try {
            Reader reader = new InputStreamReader(TextBank.class.getResourceAsStream(path), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                if (c == '\n' || c == -1) {
                    bank.addLine(line.toString());
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            } while (c != -1);
            reader.close();
            loadedLanguage = language;
        } catch (Exception e) {
            Log.write(8, "texts " + path + " not loaded: " + e);
        }
        return bank;
    }

    private void addLine(String line) {
        if (line.length() == 0 || line.charAt(0) == '#') {
            return;
        }
        Vector fields = new Vector();
        int start = 0;
        for (int end; (end = line.indexOf('\t', start)) >= 0; start = end + 1) {
            fields.addElement(unescape(line.substring(start, end)));
        }
        fields.addElement(unescape(line.substring(start)));
        String[] values = new String[fields.size() - 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = (String) fields.elementAt(i + 1);
        }
        this.texts.put(fields.elementAt(0), values);
        this.languageCount = Math.max(this.languageCount, values.length);
    }

    private static String unescape(String text) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(++i);
                out.append(next == 'n' ? '\n' : next == 'r' ? '\r' : next);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    public int getLanguageCount() {
        return this.languageCount;
    }

    // the text of the key in the language, the key itself where there is none
    public String getText(int language, String key) {
        String[] values = (String[]) this.texts.get(key);
        if (values == null || language < 0 || language >= values.length) {
            return key;
        }
        return values[language];
    }
}
