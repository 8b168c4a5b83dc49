package com.elratec.buluttan;

import com.elratec.buluttan.utils.DeviceInfoRepository;

public final class MessagingServiceInjector {

    /**
     * Writes the field directly; onNewToken() reads it right after injection.
     */
    public static void setTokenUpdater(BuluttanFirebaseMessagingService to, DeviceInfoRepository tokenUpdater) {
        to.tokenUpdater = tokenUpdater;
    }

}
