package org.telrofen.module.communications;

import org.apache.isis.applib.AppManifestAbstract;
import org.telrofen.module.communications.dom.CommunicationsModule;
import org.telrofen.module.document.dom.DocumentModule;
import org.telrofen.stubs.command.BackgroundCommandServiceInMemory;

/**
 * Loads both modules into Isis, with the stand-in for the store of background commands.
 */
public class CommunicationsAppManifest extends AppManifestAbstract {

    public CommunicationsAppManifest() {
        super(Builder.forModules(CommunicationsModule.class, DocumentModule.class)
                .withAdditionalServices(BackgroundCommandServiceInMemory.class));
    }
}
