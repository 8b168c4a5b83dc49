package com.elratec.buluttan.settings;

import com.elratec.buluttan.model.repository.FirebaseRepository;

import javax.inject.Provider;

/**
 * Builds a new UserLocationViewModel on every get(), taking the FirebaseRepository from the
 * provider at that moment.
 */
public final class RepositoryProviderFactory implements Provider<UserLocationViewModel> {

    private final Provider<FirebaseRepository> provider;

    public RepositoryProviderFactory(Provider<FirebaseRepository> provider) {
        this.provider = provider;
    }

    public static RepositoryProviderFactory create(Provider<FirebaseRepository> provider) {
        return new RepositoryProviderFactory(provider);
    }

    public static UserLocationViewModel newInstance(FirebaseRepository repository) {
        return new UserLocationViewModel(repository);
    }

    @Override
    public UserLocationViewModel get() {
        return newInstance(provider.get());
    }
}
