/*
 * Resolves the app's UI colors from server-provided constants, falls back to fixed defaults, and
 * caches the results as public int fields. getInstance creates the singleton and fills every field
 * once through updateColors. Each private getter passes its key and default to
 * getColorFromConstantsWithID, which asks MyDataManager for that constant and parses its string.
 * Readers use the public fields directly, so they keep the old values until updateColors is called
 * again after the constants change.
 */
package com.meldazo.mylanmsu.mysystem;

import android.graphics.Color;

import com.meldazo.mylanmsu.dao.MyConstants;
import com.meldazo.mylanmsu.dao.core.MyDataManager;

import org.apache.commons.lang3.StringUtils;

public class MyAppColors
{
    private static MyAppColors instance;

    private MyAppColors()
    {

    }

    /**
     * Colors are loaded only when the instance is first created; later calls return the cached
     * values without reading the constants again.
     */
    public static MyAppColors getInstance()
    {
        if (instance == null) {
            instance = new MyAppColors();
            // Filling the fields right after construction means the first caller already sees
            // resolved colors, so MyDataManager must be usable by that point.
            instance.updateColors();
        }
        return  instance;
    }

    /**
     * Reads all thirteen colors again from the current constants and overwrites the fields. Call
     * it after the constants are refreshed so views pick up server changes.
     */
    public void updateColors()
    {
        colorMainTheme = getColorMainTheme();
        colorTopBarBackground = getColorTopBarBackground();
        colorTopBarText = getColorTopBarText();
        colorButtonDownloadBackground = getColorButtonDownloadBackground();
        colorButtonDownloadText = getColorButtonDownloadText();
        colorButtonOpenMediaBackground = getColorButtonOpenMediaBackground();
        colorButtonOpenMediaText = getColorButtonOpenMediaText();
        colorProgressBar = getColorProgressBar();
        colorPagesManagerBackground = getColorPagesManagerBackground();
        colorPagesBackground = getColorPagesBackground();
        colorPagesText = getColorPagesText();
        colorNewsListBackground = getColorNewsListBackground();
        colorNewsBackground = getColorNewsBackground();
    }

    /**
     * Keys under which MyDataManager looks up each color constant; each key string is identical to
     * its constant name.
     */
    private static final String KEY_SERVER_COLOR_MAIN_THEME = "KEY_SERVER_COLOR_MAIN_THEME";
    private static final String KEY_SERVER_COLOR_TOPBAR_BACKGROUND = "KEY_SERVER_COLOR_TOPBAR_BACKGROUND";
    private static final String KEY_SERVER_COLOR_TOPBAR_TEXT = "KEY_SERVER_COLOR_TOPBAR_TEXT";
    private static final String KEY_SERVER_COLOR_BTN_DOWNLOAD_BACKGROUND = "KEY_SERVER_COLOR_BTN_DOWNLOAD_BACKGROUND";
    private static final String KEY_SERVER_COLOR_BTN_DOWNLOAD_TEXT = "KEY_SERVER_COLOR_BTN_DOWNLOAD_TEXT";
    private static final String KEY_SERVER_COLOR_BTN_OPENMEDIA_BACKGROUND = "KEY_SERVER_COLOR_BTN_OPENMEDIA_BACKGROUND";
    private static final String KEY_SERVER_COLOR_BTN_OPENMEDIA_TEXT = "KEY_SERVER_COLOR_BTN_OPENMEDIA_TEXT";
    private static final String KEY_SERVER_COLOR_PROGRESS_BAR = "KEY_SERVER_COLOR_PROGRESS_BAR";
    private static final String KEY_SERVER_COLOR_PAGES_MANAGER_BACKGROUND = "KEY_SERVER_COLOR_PAGES_MANAGER_BACKGROUND";
    private static final String KEY_SERVER_COLOR_PAGES_BACKGROUND = "KEY_SERVER_COLOR_PAGES_BACKGROUND";
    private static final String KEY_SERVER_COLOR_PAGES_TEXT = "KEY_SERVER_COLOR_PAGES_TEXT";
    private static final String KEY_SERVER_COLOR_NEWSLIST_BACKGROUND = "KEY_SERVER_COLOR_NEWSLIST_BACKGROUND";
    private static final String KEY_SERVER_COLOR_NEWS_BACKGROUND = "KEY_SERVER_COLOR_NEWS_BACKGROUND";

    /**
     * Returns defColor when the constant is missing or its string is blank (null, empty or
     * whitespace, per StringUtils.isBlank). Otherwise the string goes through Color.parseColor, so
     * #ff0000 yields that red. An unparsable value makes parseColor throw
     * IllegalArgumentException, which is not caught here.
     */
    public static int getColorFromConstantsWithID (String constantsId, int defColor)
    {
        MyConstants constants = MyDataManager.getInstance().getConstants(constantsId);
        int color = defColor;
        if (constants != null && !StringUtils.isBlank(constants.getValueString())) {
            color = Color.parseColor(constants.getValueString());
        }
        return color;
    }

    // MAIN
    public int colorMainTheme;
    /**
     * Every getter below follows one pattern: its own key plus a fallback color used until the
     * server supplies a value. The main theme falls back to #63b5e5.
     */
    private int getColorMainTheme()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_MAIN_THEME, Color.parseColor("#63b5e5"));
    }

    // TOP BAR
    public int colorTopBarBackground;
    /**
     * The top bar falls back to #f39200 for its background and to white for its text.
     */
    private int getColorTopBarBackground()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_TOPBAR_BACKGROUND, Color.parseColor("#f39200"));
    }

    public int colorTopBarText;
    private int getColorTopBarText()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_TOPBAR_TEXT, Color.WHITE);
    }

    // BUTTON DOWNLOAD
    public int colorButtonDownloadBackground;
    private int getColorButtonDownloadBackground()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_BTN_DOWNLOAD_BACKGROUND, Color.parseColor("#f9b000"));
    }

    /**
     * Both download button colors sit in public fields that callers read directly, so they change
     * only when updateColors runs.
     */
    public int colorButtonDownloadText;
    private int getColorButtonDownloadText()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_BTN_DOWNLOAD_TEXT, Color.WHITE);
    }

    // BUTTON MEDIA
    public int colorButtonOpenMediaBackground;
    /**
     * The open-media button background shares the main theme's fallback but reads its own key, so
     * the server can set the two apart.
     */
    private int getColorButtonOpenMediaBackground()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_BTN_OPENMEDIA_BACKGROUND, Color.parseColor("#63b5e5"));
    }

    public int colorButtonOpenMediaText;
    private int getColorButtonOpenMediaText()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_BTN_OPENMEDIA_TEXT, Color.WHITE);
    }

    // PROGRESS BAR
    public int colorProgressBar;
    /**
     * The progress bar also defaults to the main theme's fallback while keeping a separate key.
     */
    private int getColorProgressBar()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_PROGRESS_BAR, Color.parseColor("#63b5e5"));
    }

    // PAGES MANAGER
    public int colorPagesManagerBackground;
    /**
     * The pages manager, news list and news backgrounds share the #bee4f9 fallback, but each reads
     * its own key.
     */
    private int getColorPagesManagerBackground()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_PAGES_MANAGER_BACKGROUND, Color.parseColor("#bee4f9"));
    }

    // PAGES
    public int colorPagesBackground;
    private int getColorPagesBackground()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_PAGES_BACKGROUND, Color.WHITE);
    }
    /**
     * Page text defaults to #1a9ae3, set against the white default of the page background.
     */
    public int colorPagesText;
    private int getColorPagesText()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_PAGES_TEXT, Color.parseColor("#1a9ae3"));
    }

    // LIST NEWS
    public int colorNewsListBackground;
    private int getColorNewsListBackground()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_NEWSLIST_BACKGROUND, Color.parseColor("#bee4f9"));
    }

    // NEWS
    public int colorNewsBackground;
    /**
     * Last of the colors that updateColors fills. Adding a color means adding a key, a public
     * field, a getter here and a line in updateColors.
     */
    private int getColorNewsBackground()
    {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_NEWS_BACKGROUND, Color.parseColor("#bee4f9"));
    }
}
