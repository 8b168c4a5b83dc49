package com.elratec.buluttan.settings;

import com.elratec.buluttan.model.repository.FirebaseRepository;

import k.a.a;

/**
 * Builds a new UserLocationViewModel on every get(), taking the FirebaseRepository from the
 * provider at that moment.
 */
public final class RepositoryProviderFactory implements k.a.a<UserLocationViewModel> {

    private final a<FirebaseRepository> provider;

    public RepositoryProviderFactory(a<FirebaseRepository> provider) {
        this.provider = provider;
    }

    public static RepositoryProviderFactory create(a<FirebaseRepository> provider) {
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
