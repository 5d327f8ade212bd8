/*
 * Plain data holder for a language row; ItemAdapter does not read id.
 */
package app.callback;

/**
 * One how-to-play language (ItemAdapter type 2). englishName is sent as "langname".
 */
public class LanguageItem {
    public String englishName;
    public String originalName;
    public String id;
}
