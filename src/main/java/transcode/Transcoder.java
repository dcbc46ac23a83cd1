package transcode;

import load.Options;

import resource.RecyclableBuffer;

/** Turns a decoded resource into another form, such as a bitmap into its encoded bytes. */
public interface Transcoder {
    RecyclableBuffer k(RecyclableBuffer resource, Options options);
}
