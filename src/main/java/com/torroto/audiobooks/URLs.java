/*
 * Holds the app's server endpoints as static strings, each built once at class load from one of
 * two API base addresses plus a path. Every base and the contact address pass through server(), so
 * the audiobooks.server property must be set before this class is first used. Changing it later
 * does not rebuild the strings already made.
 */
package com.torroto.audiobooks;

public class URLs {
    public static int appInfoId = 44;
    private static final String baseURL = server("https://api.vendor-site.example/api/Public/v2/");
    private static final String baseURL1 = server("https://api.vendor-site.example/api/Books/");
    public static String getHomeData = baseURL1 + "PDFBooks/List";
    public static String search = baseURL + "Books/PDFBookSearch";


    public static String login = baseURL + "Login/AudioBooks";
    public static String forgot_password = baseURL + "AudioBooks/ForgotPassword";

    public static String validate_user = baseURL + "AudioBooks/Validation";
    public static String send_activation_code = baseURL + "AudioBooks/Activation";

    public static String register = baseURL + "Registration/AudioBooks";

    public static String getOtherApps = baseURL + "app/Android";
    public static String updateProfile = baseURL + "AudioBooks/UpdateInfo";
    /**
     * This address is passed to server() on its own, so its host is replaced as well.
     */
    public static String connect_us = server("http://pubmed.vendor-site.example/pubmed/ContactUs");
    public static String saveFavorite = baseURL + "Update/FV/App";
    public static boolean IS_PREMIUM = false;

    /**
     * With the system property audiobooks.server set (e.g. http://127.0.0.1:8089), its scheme and
     * host replace those of the given address; unset, the address stays as written.
     */
    public static String server(String url) {
        String server = System.getProperty("audiobooks.server");
        return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }


}
