package com.jalnoren.plugin.googledownloadsound;

import com.jalnoren.app.App;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.ManifestUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UIUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps the sound pack of the current language in the app's storage, at sound/xx.zip for
 * language xx, and downloads a missing non-English pack from the address in the manifest
 * setting "A40" followed by "xx.zip".
 */
public class SoundManager {
    private static SoundManager instance;
    /** Set by the plugin once the game asked for a pack that is not there yet. */
    public boolean soundRequested;
    /** Why the last download failed; null while none has failed. */
    public volatile String failMessage;
    public volatile boolean downloading;

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private File getPackFile() {
        return new File(App.get().getFilesDir(), "sound/" + UIUtil.getLanguage() + ".zip");
    }

    public void init() {
        final String language = UIUtil.getLanguage();
        final File pack = getPackFile();
        if ("en".equals(language) || pack.exists() || downloading || !NetUtil.isNetActive()) {
            return;
        }
        downloading = true;
        failMessage = null;
        final String address = ManifestUtil.getValueWithSubString("A40") + language + ".zip";
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(address, pack);
            }
        }).start();
    }

    private void download(String address, File pack) {
        File part = new File(pack.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            pack.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            // The pack gets its name only once it is complete.
            if (!part.renameTo(pack)) {
                throw new IOException("cannot write " + pack);
            }
        } catch (Exception e) {
            part.delete();
            failMessage = e.toString();
            LogUtil.t("sound download failed: " + failMessage);
        } finally {
            downloading = false;
        }
    }

    /** The pack's path once it is complete, else "". */
    public String getSoundPath() {
        File pack = getPackFile();
        return pack.exists() ? pack.getPath() : "";
    }
}
