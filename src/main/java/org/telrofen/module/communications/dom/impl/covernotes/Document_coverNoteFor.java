/*
 * Contributes to each Document a derived property giving the Communication that the document is
 * the cover note of. The mixin only holds its Document and passes it to the Evaluator domain
 * service. Evaluator queries PaperclipForCommunication for a paperclip with that document and the
 * role name ROLE_NAME, and returns that paperclip's communication, or null if there is none.
 * Because the query sits in a separate service, other code can ask the same question without
 * building the mixin.
 */
package org.telrofen.module.communications.dom.impl.covernotes;

import java.util.List;

import javax.inject.Inject;

import org.apache.isis.applib.annotation.Action;
import org.apache.isis.applib.annotation.ActionLayout;
import org.apache.isis.applib.annotation.Contributed;
import org.apache.isis.applib.annotation.DomainService;
import org.apache.isis.applib.annotation.Mixin;
import org.apache.isis.applib.annotation.NatureOfService;
import org.apache.isis.applib.annotation.Programmatic;
import org.apache.isis.applib.annotation.SemanticsOf;
import org.apache.isis.applib.services.jdosupport.IsisJdoSupport;
import org.telrofen.module.communications.dom.impl.comms.Communication;
import org.telrofen.module.communications.dom.impl.paperclips.PaperclipForCommunication;
import org.telrofen.module.communications.dom.impl.paperclips.QPaperclipForCommunication;
import org.telrofen.module.document.dom.impl.docs.Document;

/**
 * The {@link Communication} that the document is the cover note of, if any.
 */
@Mixin
public class Document_coverNoteFor {

    /**
     * Role name under which a cover note is attached to its communication.
     */
    public static final String ROLE_NAME = "coverNote";

    private final Document document;

    public Document_coverNoteFor(final Document document) {
        this.document = document;
    }

    /**
     * Because the action names this class as its domainEvent, subscribers to it can hide, disable
     * or veto the contributed property.
     */
    public static class ActionDomainEvent
            extends org.apache.isis.applib.services.eventbus.ActionDomainEvent<Document_coverNoteFor> {}

    @Action(semantics = SemanticsOf.SAFE, domainEvent = ActionDomainEvent.class)
    @ActionLayout(contributed = Contributed.AS_ASSOCIATION)
    public Communication $$() {
        return evaluator.coverNoteFor(document);
    }

    @Inject
    Evaluator evaluator;

    @DomainService(nature = NatureOfService.DOMAIN)
    public static class Evaluator {

        @Programmatic
        public Communication coverNoteFor(final Document document) {
            final QPaperclipForCommunication candidate = QPaperclipForCommunication.candidate();
            final List<PaperclipForCommunication> paperclips = isisJdoSupport.executeQuery(
                    PaperclipForCommunication.class,
                    candidate.document.eq(document).and(candidate.roleName.eq(ROLE_NAME)));
            // The query applies no ordering, so when several paperclips match, which communication
            // comes back is not fixed.
            return paperclips.isEmpty() ? null : paperclips.get(0).getCommunication();
        }

        @Inject
        IsisJdoSupport isisJdoSupport;
    }

}
