package net.tsz.afinal.core;

/**
 * Stand-in for afinal's own AsyncTask copy: the platform AsyncTask under afinal's name.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
