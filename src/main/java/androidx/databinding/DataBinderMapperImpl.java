package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name: it hands every layout to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new renmeto.photochat.askai.chatbot.heyphoto.praiseme.DataBinderMapperImpl());
    }
}
