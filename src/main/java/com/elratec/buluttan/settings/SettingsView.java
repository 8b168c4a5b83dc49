package com.elratec.buluttan.settings;

import com.elratec.buluttan.model.User;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.UserRepository;

import java.util.List;

/**
 * Screen contract for SettingsPresenter. canAddLocation decides whether a daily or extreme switch
 * may be turned on.
 */
interface SettingsView {

    boolean canAddLocation();

    void loadSettings(String userId, UserRepository userRepository);

    void showProgress();

    void removeLocation(UserLocation location);

    void showLimitDialog();

    void showMenu(UserLocation location, int pos);

    void showLocations(List<UserLocation> favouriteLocations, User currentUser);
}
