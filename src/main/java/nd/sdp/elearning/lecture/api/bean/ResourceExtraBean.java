package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The "extra" object of a lecturer's resource: the course information that comes with it.
 * Serializable, as the ResourceBean that holds it travels in an Intent or Bundle.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceExtraBean implements Serializable {
}
