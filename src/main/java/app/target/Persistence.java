/*
 * Abstract storage contract with a start step and an isStarted check. It offers labelled
 * transactions, with or without a result, and accessors for its stores, several of them scoped to
 * a User2.
 */
package app.target;

import app.support.Supplier;

import auth.token.User2;

public abstract class Persistence {

    public static final int DEFAULT = 0;


    public abstract void start();


    public abstract boolean isStarted();


    public abstract <T> T runTransaction(String action, Supplier<T> operation);


    public abstract void runVoidTransaction(String action, Runnable operation);


    public abstract MutationQueue getMutationQueue();

    public abstract BundleStore getBundleStore();


    public abstract TargetMetadataStore getTargetMetadata();


    public abstract TargetDataStore getTargetData(User2 user);



    public abstract RemoteKeyStore getRemoteKeys(User2 user);



    public abstract ReferenceDelegate getReferenceDelegate();

    public abstract IndexManager getIndexManager();

    /**
     * The overlay store takes the RemoteKeyStore as well as the user.
     */
    public abstract DocumentOverlayStore getDocumentOverlay(User2 user, RemoteKeyStore remoteKeys);
}
