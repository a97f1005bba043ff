/*
 * Serves three unrelated callback roles through one untyped target, cast in each method. As an
 * extractor provider, target is a TrackFormat and the result is always one extractor: a
 * SubtitleExtractor with a decoder when the default factory supports the format, otherwise an
 * UnknownSubtitlesExtractor. As a failure listener, kind 0 forwards the exception to an
 * anonymous-upgrade linking handler, and any other kind forwards it to an email-link handler. As
 * an activity-result callback, target is a SpeakEngineDialog that asks for confirmation of a
 * picked file.
 */
package app.auth;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.remote.GenericIdpAnonymousUpgradeLinkingHandler;
import com.firebase.ui.auth.viewmodel.email.EmailLinkSignInHandler;
import com.belmetro.read.page.book.read.config.SpeakEngineDialog;
import com.belmetro.read.page.document.HandleFileContract;

import dialog.DialogHelper;

import extraction.ExtractorProvider;
import extraction.StreamExtractor;

import java.util.Map;

import media.TrackFormat;

import source.MediaSourceFactory;

import subtitle.SubtitleDecoderFactory;
import subtitle.SubtitleExtractor;

import tasks.OnFailureListener;

public final class SignInDispatcher implements OnFailureListener, ExtractorProvider, ActivityResultCallback {

    public final int kind;
    public final Object target;

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public SignInDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final StreamExtractor[] createSources() {
        TrackFormat format = (TrackFormat) target;
        SubtitleDecoderFactory decoderFactory = SubtitleDecoderFactory.DEFAULT;
        return new StreamExtractor[]{
            decoderFactory.supportsFormat(format) ? new SubtitleExtractor(decoderFactory.createDecoder(format), format) : new MediaSourceFactory.UnknownSubtitlesExtractor(format)};
    }

    @Override
    public final StreamExtractor[] getExtractors(Uri uri, Map map) {
        return createSources();
    }

    @Override
    public final void onFailure(Exception exc) {
        // Any kind other than 0 takes the email-link path, so kind 1 and kind 7 behave alike.
        switch (kind) {
            case 0:
                GenericIdpAnonymousUpgradeLinkingHandler handler = (GenericIdpAnonymousUpgradeLinkingHandler) target;
                handler.d(Resource.forFailure(exc));
                break;
            default:
                EmailLinkSignInHandler emailHandler = (EmailLinkSignInHandler) target;
                emailHandler.d(Resource.forFailure(exc));
        }
    }

    @Override
    public final void onActivityResult(Object output) {
        SpeakEngineDialog dialog = (SpeakEngineDialog) this.target;
        HandleFileContract.Result result = (HandleFileContract.Result) output;
        // A null uri ends here with no dialog. Otherwise the alert is built from a string resource
        // id and passes the uri and the dialog to ImportConfirmCallback.
        if (result.uri != null) {
            DialogHelper.showAlertDialogResId(dialog.requireActivity(), 2131820997,
                    null, new SpeakEngineDialog.ImportConfirmCallback(result.uri, dialog));
        }
    }
}
