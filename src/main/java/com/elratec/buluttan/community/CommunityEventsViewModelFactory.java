/*
 * Supplies CommunityEventsViewModel instances. create() stores a FirebaseRepository provider, and
 * each get() takes a repository from it and passes it to newInstance(), which builds a new view
 * model without caching.
 */
package com.elratec.buluttan.community;

import com.elratec.buluttan.model.repository.FirebaseRepository;

import javax.inject.Provider;

/**
 * Builds a new CommunityEventsViewModel from the repository provider on every get().
 */
public final class CommunityEventsViewModelFactory implements Provider {
    private final Provider<FirebaseRepository> repositoryProvider;

    public CommunityEventsViewModelFactory(Provider<FirebaseRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CommunityEventsViewModelFactory create(Provider<FirebaseRepository> repositoryProvider) {
        return new CommunityEventsViewModelFactory(repositoryProvider);
    }

    public static CommunityEventsViewModel newInstance(FirebaseRepository repository) {
        return new CommunityEventsViewModel(repository);
    }

    @Override
    public CommunityEventsViewModel get() {
        // repositoryProvider.get() runs on every call, so whether the repository is shared depends
        // on that provider; DaggerActivityInjector passes a SingleCheck one.
        return newInstance(repositoryProvider.get());
    }
}
