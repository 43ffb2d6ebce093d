/*
 * Builds a Play services API client for app indexing around IndexingApiConstants.API, passing a
 * new ErrorMapper as the last argument.
 */
package app.indexing;

import android.content.Context;

import apierror.ErrorMapper;

import util.collect.IndexingApiConstants;

public final class AppIndexingApiClient extends com.google.android.gms.common.api.b_2<com.google.android.gms.common.api.a.d.c_2> {
    public AppIndexingApiClient(Context context) {
        super(context, IndexingApiConstants.API, com.google.android.gms.common.api.a.d.i0, new ErrorMapper());
    }
}
