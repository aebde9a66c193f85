package com.nd.audio.transform;

import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * Component of the voice-to-text library; callers open
 * {@link com.nd.audio.transform.activity.AudioToTextActivity#start}.
 */
public class AudioTranComponent extends ComponentBase {
}
