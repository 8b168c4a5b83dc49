package com.elratec.buluttan.community;

import com.elratec.buluttan.model.repository.FirebaseRepository;

import k.a.a;

/**
 * Builds a new CommunityEventsViewModel from the repository provider on every get(). It creates no
 * presenter, despite its name.
 */
public final class WeatherPresenterFactory implements a {
    private final a<FirebaseRepository> repositoryProvider;

    public WeatherPresenterFactory(a<FirebaseRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static WeatherPresenterFactory create(a<FirebaseRepository> repositoryProvider) {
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
