package com.elratec.buluttan.community;

import com.elratec.buluttan.model.repository.FirebaseRepository;

import javax.inject.Provider;

/**
 * Builds a new CommunityEventsViewModel from the repository provider on every get(). It creates no
 * presenter, despite its name.
 */
public final class WeatherPresenterFactory implements Provider {
    private final Provider<FirebaseRepository> repositoryProvider;

    public WeatherPresenterFactory(Provider<FirebaseRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static WeatherPresenterFactory create(Provider<FirebaseRepository> repositoryProvider) {
        return new WeatherPresenterFactory(repositoryProvider);
    }

    public static CommunityEventsViewModel newInstance(FirebaseRepository repository) {
        return new CommunityEventsViewModel(repository);
    }

    @Override
    public CommunityEventsViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
