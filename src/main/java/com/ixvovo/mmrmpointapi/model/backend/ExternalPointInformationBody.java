package com.ixvovo.mmrmpointapi.model.backend;

/**
 * Asks for the external (third-party) points with the given ids, or all of them when no id is set, with or without their full information.
 * Its parameters are PointInformationBody's.
 */
public class ExternalPointInformationBody extends PointInformationBody {

    public ExternalPointInformationBody(Params params) {
        super(params);
    }
}
