/*
 * Holds the reader's display and behaviour settings as a lazily created singleton, filled from the
 * AkSp preference store. The constructor first builds eight built-in themes in themeColors, then
 * loadPreferences copies the stored values into the fields and ends with loadBackground.
 * loadBackground reads the current theme index and resolves that theme's background to a decoded
 * image file or asset, a stored solid color, or the theme's default color. Each of these paths
 * ends in updateTextColors, which applies per-theme overrides for text color and background
 * hiding. buildThemeStyle and preloadThemeColor map a theme index to color and drawable resources.
 */
package app.kindle.reader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mylabor.AkSp;
import com.aksglobal.schoolkind.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ReaderSettings {
    public static ReaderSettings instance;
    public boolean xmAudio;
    public boolean nightViewEnabled;
    /**
     * Indexed by theme number. Each entry is a raw map where "AK_PAPER_COL" is the default text
     * color, "FONT_AK" the default background color, and "AK_PAPER_BAHI" 0 or 1 for hiding the
     * background.
     */
    public ArrayList themeColors;
    public boolean backgroundPaging;
    public String backgroundPattern;
    public int currentTheme;
    public boolean solidBackground;
    /**
     * Set to 2000 and 200 in the constructor and used to limit the stored auto-read speed.
     */
    public final int autoSpeedMax;
    public final int autoSpeedMin;
    public int fontSize;
    public int pageDelay;
    public int screenOn;
    public boolean tapPageTurn;
    public boolean volumeControl;
    public float paperScale;
    public float mSearchType;
    public int autoReadSpeed;
    public boolean tapAlwaysNext;
    public boolean boldText;
    public boolean gupiaoId;
    public boolean btEnabled;
    public boolean appConfigMd;
    public int getExpertInfoTitle;
    public int gupiaoTopic;
    public int getNearbyIpCall;
    public int scene;
    public int fluorescence;
    public int getExpertInfoDetail;
    public int getNearbyIpTime;
    public int v2;
    public int typeSkin;
    public int navBarColorMode;
    public float v1;
    public boolean notchScreen;
    public int musicType;
    public boolean hideBackground;
    public int textColor;
    /**
     * Set from the decoded background image in loadBackground, and null when decoding produced no
     * bitmap.
     */
    public Bitmap themeBgBitmap;
    /**
     * Resolved color value, not a resource id, used when solidBackground is true.
     */
    public int bgColor;

    public final void loadPreferences() {
        // The second argument of each read is the value used when the key has never been stored.
        this.xmAudio = AkSp.getAkSp().getBoolean("TEXT_XMAUDIO", false);

        this.pageDelay = AkSp.getAkSp().getInt("AK_PAPER_DPS", 20000);

        this.backgroundPaging = AkSp.getAkSp().getBoolean("AK_PAPER_BACAN", true);
        this.nightViewEnabled = AkSp.getAkSp().getBoolean("AK_PAPER_NVCAN", false);
        this.screenOn = AkSp.getAkSp().getInt("AK_PAPER_TEN", 2);
        this.fontSize = AkSp.getAkSp().getInt("AK_PAPER_SIZE", 20);
        this.tapPageTurn = AkSp.getAkSp().getBoolean("AK_PAPER_KIKTU", true);
        this.volumeControl = AkSp.getAkSp().getBoolean("AK_PAPER_VC", true);
        AkSp.getAkSp().getBoolean("AK_PAPER_TUKIK", false);
        this.paperScale = AkSp.getAkSp().getFloat("AK_PAPER_PL", 1.0f);
        this.mSearchType = AkSp.getAkSp().getFloat("AK_PAPER_PG", 1.0f);
        // The stored setting is used when it is at or below autoSpeedMax, and otherwise
        // autoSpeedMin.
        int autoSpeed = AkSp.getAkSp().getInt("AK_PAPER_AUTSI", 500);
        // For example, 500 stays 500 and 2500 becomes 200. A value of 100 also stays 100, because
        // only the upper bound is checked.
        this.autoReadSpeed = autoSpeed <= this.autoSpeedMax ? autoSpeed : this.autoSpeedMin;
        this.tapAlwaysNext = AkSp.getAkSp().getBoolean("AK_PAPER_TVPRO", false);
        this.backgroundPattern = AkSp.getAkSp().getString("AK_PAPER_PAT", "");
        AkSp.getAkSp().getInt("AK_PAPER_MODL", 0);
        this.boldText = AkSp.getAkSp().getBoolean("AK_PAPER_BOLD", false);
        this.gupiaoId = AkSp.getAkSp().getBoolean("AK_PAPER_NOTIT", true);
        this.btEnabled = AkSp.getAkSp().getBoolean("AK_PAPER_BT", true);
        this.appConfigMd = AkSp.getAkSp().getBoolean("AK_PAPER_SPE", false);
        AkSp.getAkSp().getInt("AK_PAPER_SCELO", 0);
        this.getExpertInfoTitle = AkSp.getAkSp().getInt("AK_PAPER_STPD", 16);
        this.gupiaoTopic = AkSp.getAkSp().getInt("AK_PAPER_TOPD", 0);
        this.getNearbyIpCall = AkSp.getAkSp().getInt("AK_PAPER_ENPD", 16);
        this.scene = AkSp.getAkSp().getInt("AK_PAPER_BMPD", 0);
        this.fluorescence = AkSp.getAkSp().getInt("AK_PAPER_SDPM", 16);
        this.getExpertInfoDetail = AkSp.getAkSp().getInt("AK_PAPER_TOTP", 20);
        this.getNearbyIpTime = AkSp.getAkSp().getInt("AK_PAPER_EDTP", 16);
        this.v2 = AkSp.getAkSp().getInt("AK_PAPER_BMTP", 2);
        this.typeSkin = AkSp.getAkSp().getInt("AK_PAPER_TYSK", 0);
        this.navBarColorMode = AkSp.getAkSp().getInt("AK_PAPER_CONV", 0);
        // Stored as an int and widened into the float field, so the value is always whole.
        this.v1 = AkSp.getAkSp().getInt("AK_PAPER_ASP", 0);
        this.notchScreen = AkSp.getAkSp().getBoolean("AK_PAPER_CP", true);
        this.musicType = AkSp.getAkSp().getInt("AK_PAPER_TYMUS", 1);
        // Must run after initThemes, because loadBackground reads its current theme index from
        // AK_PAPER_IDBM and looks that index up in themeColors.
        loadBackground();
    }

    /**
     * Indices 0 to 7 map to colors ak_draw_bo1 to ak_draw_bo8 and to drawables ak_see to ak_see_7,
     * so index 3 gives ak_draw_bo4 and ak_see_3. Any other index keeps the ak_see drawable. The
     * dark flag is never set here and stays false.
     */
    public static ThemeStyle buildThemeStyle(int themeIndex, Context context) {
        ThemeStyle themeStyle = new ThemeStyle();
        Resources resources = context.getResources();
        themeStyle.colorRes = R.color.ak_draw_bo1;
        int defaultColor = resources.getColor(R.color.ak_draw_bo1);
        int themeDrawable = R.drawable.ak_see;
        switch (themeIndex) {
            case 0: {
                themeStyle.colorRes = R.color.ak_draw_bo1;
                themeDrawable = R.drawable.ak_see;
                break;
            }
            case 1: {
                themeStyle.colorRes = R.color.ak_draw_bo2;
                themeDrawable = R.drawable.ak_see_1;
                break;
            }
            case 2: {
                themeStyle.colorRes = R.color.ak_draw_bo3;
                themeDrawable = R.drawable.ak_see_2;
                break;
            }
            case 3: {
                themeStyle.colorRes = R.color.ak_draw_bo4;
                themeDrawable = R.drawable.ak_see_3;
                break;
            }
            case 4: {
                themeStyle.colorRes = R.color.ak_draw_bo5;
                themeDrawable = R.drawable.ak_see_4;
                break;
            }
            case 5: {
                themeStyle.colorRes = R.color.ak_draw_bo6;
                themeDrawable = R.drawable.ak_see_5;
                break;
            }
            case 6: {
                themeStyle.colorRes = R.color.ak_draw_bo7;
                themeDrawable = R.drawable.ak_see_6;
                break;
            }
            case 7: {
                themeStyle.colorRes = R.color.ak_draw_bo8;
                themeDrawable = R.drawable.ak_see_7;
                break;
            }
            default: {
                // 未知主题时存放默认颜色值而非资源id
                themeStyle.colorRes = defaultColor;
                break;
            }
        }
        themeStyle.drawableRes = themeDrawable;
        preloadThemeColor(themeIndex, context);
        // Both preload calls only read the color and discard the result; the returned themeStyle does
        // not depend on them.
        preloadThemeColor(themeIndex, context);
        themeStyle.themeIndex = themeIndex;
        return themeStyle;
    }

    /**
     * Double-checked lazy creation. The first call runs the constructor, which reads preferences
     * and may decode a background bitmap.
     */
    public static ReaderSettings getInstance() {
        if (instance == null) {
            synchronized (ReaderSettings.class) {
                if (instance == null) {
                    instance = new ReaderSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Falls back to opaque white when the lookup throws, for example for an id that does not
     * exist.
     */
    public static int getColorSafe(int colorRes) {
        try {
            return DraveNex.instance.getResources().getColor(colorRes);
        } catch (Exception ignored) {
            return Color.parseColor("#ffffffff");
        }
    }

    /**
     * A stored AK_PAPER_LLIG value always wins. The system brightness only serves as the default,
     * and it is 0 when that system setting cannot be found.
     */
    public static int readBrightness() {
        ContentResolver contentResolver = DraveNex.instance.getContentResolver();
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException ignored) {
        }
        return AkSp.getAkSp().getInt("AK_PAPER_LLIG", systemBrightness);
    }

    /**
     * Uses the same index-to-color mapping as buildThemeStyle, except that any unknown index falls
     * back to ak_draw_bo1.
     */
    public static void preloadThemeColor(int themeType, Context context) {
        int resId;
        switch (themeType) {
            case 1:
                resId = R.color.ak_draw_bo2;
                break;
            case 2:
                resId = R.color.ak_draw_bo3;
                break;
            case 3:
                resId = R.color.ak_draw_bo4;
                break;
            case 4:
                resId = R.color.ak_draw_bo5;
                break;
            case 5:
                resId = R.color.ak_draw_bo6;
                break;
            case 6:
                resId = R.color.ak_draw_bo7;
                break;
            case 7:
                resId = R.color.ak_draw_bo8;
                break;
            default:
                resId = R.color.ak_draw_bo1;
        }
        context.getResources().getColor(resId);
    }

    /**
     * The per-theme keys are the base key with the theme index appended, for example
     * "AK_PAPER_COLTV3". A stored color of 0 counts as unset and falls back to the theme's default
     * text color. Requires currentTheme to be a valid index into themeColors.
     */
    public final void updateTextColors() {
        int theme = this.currentTheme;
        // The theme map values must be Integers, and a theme index outside themeColors throws. For
        // example, theme 2 with no stored AK_PAPER_BAHI2 takes the map's 0, so hideBackground is
        // false.
        boolean themeHidesBackground = ((Integer) ((Map) this.themeColors.get(theme)).get("AK_PAPER_BAHI")).intValue() != 0;
        this.hideBackground = AkSp.getAkSp().getBoolean("AK_PAPER_BAHI" + theme, themeHidesBackground);
        this.textColor = AkSp.getAkSp().getInt("AK_PAPER_COLTV" + theme, 0) != 0 ? AkSp.getAkSp().getInt("AK_PAPER_COLTV" + theme, 0) : ((Integer) ((Map) this.themeColors.get(theme)).get("AK_PAPER_COL")).intValue();
    }

    /**
     * AK_PAPER_BGSF plus the theme index selects the source. 2 means an image file path and 3 an
     * asset path, both stored under AK_PAPER_PTCOV plus the theme index. 1 means a solid color
     * from AK_PAPER_BGCO plus the theme index. Any other value, or 2 or 3 without a path, uses the
     * theme's default colors. For example, theme 4 with BGSF4 = 1 sets bgColor from
     * AK_PAPER_BGCO4.
     */
    public final void loadBackground() {
        this.currentTheme = AkSp.getAkSp().getInt("AK_PAPER_IDBM", 0);
        int type = AkSp.getAkSp().getInt("AK_PAPER_BGSF" + this.currentTheme, 0);
        if ((type == 2 || type == 3) && AkSp.getAkSp().getString("AK_PAPER_PTCOV" + this.currentTheme, null) != null) {
            this.solidBackground = false;
            String path = AkSp.getAkSp().getString("AK_PAPER_PTCOV" + this.currentTheme, null);
            DisplayMetrics metrics = DraveNex.instance.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            Bitmap resultBitmap;
            if (type == 2) {
                // Two passes: a bounds-only decode fills outWidth and outHeight, the sample size
                // is computed from them and the screen size, then the real decode runs. A failed
                // decode returns null and leads to the fallback below.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = BitmapSampler.computeSampleSize(screenWidth, screenHeight, options);
                options.inJustDecodeBounds = false;
                resultBitmap = BitmapFactory.decodeFile(path, options);
            } else {
                AssetManager assetManager = DraveNex.instance.getAssets();
                InputStream inputStream = null;
                Bitmap tempBitmap = null;
                try {
                    // The asset is opened twice because the bounds pass consumes the first stream.
                    // Any exception is printed and leaves tempBitmap null.
                    inputStream = assetManager.open(path);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(inputStream, null, options);
                    options.inSampleSize = BitmapSampler.computeSampleSize(screenWidth, screenHeight, options);
                    options.inJustDecodeBounds = false;
                    inputStream.close();
                    inputStream = assetManager.open(path);
                    tempBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    inputStream.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                resultBitmap = tempBitmap;
            }

            this.themeBgBitmap = resultBitmap;
            // When no bitmap was produced, the theme's default solid color is applied, as in the
            // final branch, so a missing or broken image still leaves a background color.
            if (this.themeBgBitmap != null) {
                updateTextColors();
            } else {
                buildThemeStyle(this.currentTheme, DraveNex.instance);
                this.solidBackground = true;
                this.bgColor = ((Integer) ((Map) this.themeColors.get(this.currentTheme)).get("FONT_AK")).intValue();
                updateTextColors();
            }
        } else if (AkSp.getAkSp().getInt("AK_PAPER_BGSF" + this.currentTheme, 0) == 1) {
            this.solidBackground = true;
            this.bgColor = AkSp.getAkSp().getInt("AK_PAPER_BGCO" + this.currentTheme, getColorSafe(R.color.ak_draw_bo1));
            updateTextColors();
        } else {
            buildThemeStyle(this.currentTheme, DraveNex.instance);
            this.solidBackground = true;
            this.bgColor = ((Integer) ((Map) this.themeColors.get(this.currentTheme)).get("FONT_AK")).intValue();
            updateTextColors();
        }
    }

    /**
     * Switches to solid mode in memory only. Nothing is written to AkSp, so the next
     * loadBackground resolves the background from the stored settings again.
     */
    public final Drawable useSolidColor(Context context, int colorRes) {
        this.solidBackground = true;
        this.bgColor = context.getResources().getColor(colorRes);
        return new ColorDrawable(this.bgColor);
    }

    /**
     * Builds the list only once. The position of each add is the theme index used everywhere:
     * entry i pairs text color ak_draw_fs(i+1) with background ak_draw_bo(i+1). Colors are
     * resolved here through getColorSafe, so a failed lookup becomes white.
     */
    public final void initThemes() {
        if (this.themeColors == null) {
            this.themeColors = new ArrayList();
            HashMap map = new HashMap();
            map.put("AK_PAPER_COL", Integer.valueOf(getColorSafe(R.color.ak_draw_fs1)));
            map.put("AK_PAPER_PAP", 1);
            map.put("FONT_AK", Integer.valueOf(getColorSafe(R.color.ak_draw_bo1)));
            map.put("AK_PAPER_BAHI", 0);
            this.themeColors.add(map);
            HashMap map2 = new HashMap();
            map2.put("AK_PAPER_COL", Integer.valueOf(getColorSafe(R.color.ak_draw_fs2)));
            map2.put("AK_PAPER_PAP", 1);
            map2.put("FONT_AK", Integer.valueOf(getColorSafe(R.color.ak_draw_bo2)));
            map2.put("AK_PAPER_BAHI", 0);
            this.themeColors.add(map2);
            HashMap map3 = new HashMap();
            map3.put("AK_PAPER_COL", Integer.valueOf(getColorSafe(R.color.ak_draw_fs3)));
            map3.put("AK_PAPER_PAP", 1);
            map3.put("FONT_AK", Integer.valueOf(getColorSafe(R.color.ak_draw_bo3)));
            map3.put("AK_PAPER_BAHI", 0);
            this.themeColors.add(map3);
            HashMap map4 = new HashMap();
            map4.put("AK_PAPER_COL", Integer.valueOf(getColorSafe(R.color.ak_draw_fs4)));
            map4.put("AK_PAPER_PAP", 1);
            map4.put("FONT_AK", Integer.valueOf(getColorSafe(R.color.ak_draw_bo4)));
            map4.put("AK_PAPER_BAHI", 0);
            this.themeColors.add(map4);
            HashMap map5 = new HashMap();
            map5.put("AK_PAPER_COL", Integer.valueOf(getColorSafe(R.color.ak_draw_fs5)));
            map5.put("AK_PAPER_PAP", 1);
            map5.put("FONT_AK", Integer.valueOf(getColorSafe(R.color.ak_draw_bo5)));
            map5.put("AK_PAPER_BAHI", 0);
            this.themeColors.add(map5);
            HashMap map6 = new HashMap();
            map6.put("AK_PAPER_COL", Integer.valueOf(getColorSafe(R.color.ak_draw_fs6)));
            map6.put("AK_PAPER_PAP", 1);
            map6.put("FONT_AK", Integer.valueOf(getColorSafe(R.color.ak_draw_bo6)));
            map6.put("AK_PAPER_BAHI", 0);
            this.themeColors.add(map6);
            HashMap map7 = new HashMap();
            map7.put("AK_PAPER_COL", Integer.valueOf(getColorSafe(R.color.ak_draw_fs7)));
            map7.put("AK_PAPER_PAP", 1);
            map7.put("FONT_AK", Integer.valueOf(getColorSafe(R.color.ak_draw_bo7)));
            map7.put("AK_PAPER_BAHI", 0);
            this.themeColors.add(map7);
            HashMap map8 = new HashMap();
            map8.put("AK_PAPER_COL", Integer.valueOf(getColorSafe(R.color.ak_draw_fs8)));
            map8.put("AK_PAPER_PAP", 1);
            map8.put("FONT_AK", Integer.valueOf(getColorSafe(R.color.ak_draw_bo8)));
            map8.put("AK_PAPER_BAHI", 0);
            this.themeColors.add(map8);
        }
    }

    /** Whether the page may extend into the display cutout (AK_PAPER_CP). */
    public boolean useNotchScreen() {
        return notchScreen;
    }

    /**
     * The musicType 0 and pageDelay 0 set here differ from the preference defaults of 1 and 20000.
     * They remain only if loading throws before those fields are read.
     */
    public ReaderSettings() {
        this.currentTheme = 0;
        this.autoSpeedMin = 200;
        this.autoSpeedMax = 2000;
        this.musicType = 0;
        this.pageDelay = 0;
        // Themes are built before the preferences are read, because the preferences index into
        // themeColors. Any failure is swallowed, which can leave the defaults partly loaded.
        try {
            initThemes();
            loadPreferences();
        } catch (Exception ignored) {
        }
    }
}
