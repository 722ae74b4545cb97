/*
 * Saves token, user info, account and password through one UserPrefenrence built from the Context,
 * then reads them through another built on the default SharedPreferences. A second test removes
 * token and user info and checks that other keys stay. Reads also set App.TOKEN and App.USER_INFO,
 * which both tests check.
 */
package com.belsabex.safetyfirecontrolsystemandroid.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.LoginModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The preference store: what one UserPrefenrence saves, a new one reads back (the password
 * aside), and a removal reloads the cached values.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPrefenrenceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * isFirstLogin is set to 1 rather than left at its default, so the round trip is seen to keep
     * it.
     */
    private static LoginModel login(String token, String phone) {
        LoginModel model = new LoginModel();
        model.token = token;
        model.userInfo = new UserInfo();
        model.userInfo.phone = phone;
        model.userInfo.isFirstLogin = 1;
        return model;
    }

    @Test
    public void tokenAndUserInfo_surviveANewInstance() {
        UserPrefenrence first = new UserPrefenrence(context);
        first.saveToken("tok-1");
        first.saveUserInfo(login("tok-1", "13800000000"));
        first.saveAccount("admin");
        first.savePassWord("secret");
        // Clearing the statics means the App checks below pass only if reading through the second
        // instance fills them again.
        App.TOKEN = "";
        App.USER_INFO = null;

        UserPrefenrence second = new UserPrefenrence(PreferenceManager.getDefaultSharedPreferences(context));
        assertEquals("tok-1", second.getToken());
        assertEquals("tok-1", App.TOKEN);
        assertEquals("13800000000", second.getUserInfo().userInfo.phone);
        assertEquals(1, App.USER_INFO.userInfo.isFirstLogin);
        assertEquals("admin", second.getAccount());
        // the password stays with the instance that was given it
        assertEquals("secret", first.getPassWord());
        // A password this instance was never given reads back as an empty string, not null.
        assertEquals("", second.getPassWord());
    }

    @Test
    public void removedKeys_areReloadedAsEmpty() {
        UserPrefenrence pref = new UserPrefenrence(context);
        pref.saveToken("tok-2");
        pref.saveUserInfo(login("tok-2", "13900000000"));
        // The mobile number is saved to show that removing other keys leaves it stored.
        pref.saveMobile("13900000000");

        pref.remove(PrefenrenceKeys.TOKEN);
        pref.remove(PrefenrenceKeys.USER_INFO);

        assertEquals("", pref.getToken());
        assertNull(pref.getUserInfo());
        // Removing USER_INFO clears the App static as well as the stored value.
        assertNull(App.USER_INFO);
        assertEquals("13900000000", new UserPrefenrence(context).getMobile());
    }
}
