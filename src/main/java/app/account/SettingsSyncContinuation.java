/*
 * Resume frame for GeminiRepositoryImpl.transcribeAudio. invokeSuspend stores the resumed value,
 * sets the label's top bit, and calls transcribeAudio again with this object as the continuation,
 * returning its value unwrapped.
 */
package app.account;

import b5.Continuation;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import d5.ContinuationImpl;

public final class SettingsSyncContinuation extends ContinuationImpl {
    public int label;
    public final GeminiRepositoryImpl repository;
    public GeminiRepositoryImpl savedRepository;
    public String path;
    public String mimeType;
    public String languageCode;
    public int attempt;
    public Object result;

    public SettingsSyncContinuation(GeminiRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 2 becomes 0x80000002 and the low bits are unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.transcribeAudio(null, null, this);
    }
}
