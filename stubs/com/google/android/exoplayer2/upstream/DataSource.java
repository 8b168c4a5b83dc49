// Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer 2.9): only its Factory.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
