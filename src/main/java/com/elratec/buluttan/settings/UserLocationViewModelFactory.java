/*
 * Supplies UserLocationViewModel for injection. get() resolves the FirebaseRepository provider and
 * passes the result to the static newInstance, which callers that already have a repository can
 * use without a factory.
 */
package com.elratec.buluttan.settings;

import com.elratec.buluttan.model.repository.FirebaseRepository;

import javax.inject.Provider;

/**
 * Builds a new UserLocationViewModel on every get(), taking the FirebaseRepository from the
 * provider at that moment.
 */
public final class UserLocationViewModelFactory implements Provider<UserLocationViewModel> {

    /**
     * Kept as a provider, so the repository is looked up only when a view model is built.
     */
    private final Provider<FirebaseRepository> provider;

    public UserLocationViewModelFactory(Provider<FirebaseRepository> provider) {
        this.provider = provider;
    }

    public static UserLocationViewModelFactory create(Provider<FirebaseRepository> provider) {
        return new UserLocationViewModelFactory(provider);
    }

    public static UserLocationViewModel newInstance(FirebaseRepository repository) {
        return new UserLocationViewModel(repository);
    }

    @Override
    public UserLocationViewModel get() {
        return newInstance(provider.get());
    }
}
