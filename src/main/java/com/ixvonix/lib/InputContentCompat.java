/*
 * Wraps content committed from an input method behind one delegate interface with two holders.
 * Api25InputContent forwards each call to a platform InputContentInfo, which it either builds from
 * a content URI, description and link URI or casts from an existing object. SimpleInputContent
 * only keeps the three values, returns null for the raw info and does nothing on a permission
 * request. Callers pick a holder and pass it to the constructor.
 */
package com.ixvonix.lib;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    public final InputContentDelegate delegate;

    public InputContentCompat(InputContentDelegate inputContentDelegate) {
        this.delegate = inputContentDelegate;
    }

    public static final class Api25InputContent
    implements InputContentDelegate {
        public final InputContentInfo info;

        /**
         * The argument must be an InputContentInfo; any other type fails the cast with a
         * ClassCastException.
         */
        public Api25InputContent(Object object) {
            this.info = (InputContentInfo)object;
        }

        public Api25InputContent(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.info = new InputContentInfo(uri, clipDescription, uri2);
        }

        @Override
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public Object getRawInfo() {
            return this.info;
        }

        @Override
        public void requestPermission() {
            this.info.requestPermission();
        }
    }

    public static final class SimpleInputContent
    implements InputContentDelegate {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public SimpleInputContent(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.contentUri = uri;
            this.description = clipDescription;
            this.linkUri = uri2;
        }

        @Override
        public Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public Object getRawInfo() {
            // No platform object backs this holder, so there is no raw info to hand out.
            return null;
        }

        @Override
        public void requestPermission() {
        }
    }

    /**
     * Shared contract for both holders: content URI, its description, an optional link URI, the
     * raw platform object and a permission request.
     */
    public static interface InputContentDelegate {
        public Uri getContentUri();

        public ClipDescription getDescription();

        public Uri getLinkUri();

        public Object getRawInfo();

        public void requestPermission();
    }
}
