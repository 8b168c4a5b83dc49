package com.elratec.buluttan.settings;

import com.elratec.buluttan.model.User;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.UserRepository;

import java.util.List;

/**
 * Screen contract for SettingsPresenter. areNotificationsEnabled decides whether a daily or extreme switch
 * may be turned on.
 */
interface SettingsView {

    boolean areNotificationsEnabled();

    void loadSettings(String userId, UserRepository userRepository);

    void observeDeviceInfo();

    void closeMenuOrEditLocation(UserLocation location);

    void showNotificationPermissionDialog();

    void showMenu(UserLocation location, int pos);

    void showLocations(List<UserLocation> locations, User currentUser);
}
