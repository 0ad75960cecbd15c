/*
 * Hides four document-related mixin actions whenever the document they are mixed into is a cover
 * note of some Communication. Each handler funnels into one shared check, which acts only during
 * the visibility phase of the event. It asks an injected evaluator whether the document belongs to
 * a Communication as its cover note.
 */
package org.telrofen.module.communications.dom.impl.covernotes;

import com.google.common.eventbus.Subscribe;

import javax.inject.Inject;

import org.apache.isis.applib.AbstractSubscriber;
import org.apache.isis.applib.annotation.DomainService;
import org.apache.isis.applib.annotation.NatureOfService;
import org.apache.isis.applib.services.eventbus.AbstractDomainEvent;
import org.apache.isis.applib.services.eventbus.ActionDomainEvent;
import org.axonframework.eventhandling.annotation.EventHandler;
import org.telrofen.module.communications.dom.impl.comms.Communication;
import org.telrofen.module.communications.dom.mixins.Document_communicationAttachments;
import org.telrofen.module.document.dom.impl.docs.Document;
import org.telrofen.module.document.dom.impl.docs.DocumentAbstract_attachedTo;
import org.telrofen.module.document.dom.impl.docs.Document_backgroundCommands;
import org.telrofen.module.document.dom.mixins.T_documents;

/**
 * If there is a cover note document then suppress contribution of that document to documents collection (or similar);
 * should only be shown (if at all) in the document tables contributed to by the {@link Communication communication}.
 */
@DomainService(
        nature = NatureOfService.DOMAIN
)
public class SuppressContributionsForCoverNoteDocument extends AbstractSubscriber {

    /**
     * Each handler carries both the Guava and Axon subscribe annotations, so it is invoked
     * whichever event bus implementation dispatches the events.
     */
    @EventHandler
    @Subscribe
    public void on(Document_communicationAttachments.ActionDomainEvent ev) {
        hideIfCoverNote(ev);
    }
    @EventHandler
    @Subscribe
    public void on(Document_backgroundCommands.ActionDomainEvent ev) {
        hideIfCoverNote(ev);
    }
    @EventHandler
    @Subscribe
    public void on(DocumentAbstract_attachedTo.ActionDomainEvent ev) {
        hideIfCoverNote(ev);
    }
    @EventHandler
    @Subscribe
    public void on(T_documents.ActionDomainEvent ev) {
        hideIfCoverNote(ev);
    }


    private void hideIfCoverNote(final ActionDomainEvent<?> ev) {
        // Domain events fire in several phases such as hide, disable, validate and execute; only
        // the hide phase is handled, and all others return at once.
        if(ev.getEventPhase() != AbstractDomainEvent.Phase.HIDE) return;

        final Object mixedIn = ev.getMixedIn();
        // These mixins can be contributed to other objects too, so anything other than a Document
        // is left visible.
        if(!(mixedIn instanceof Document)) return;

        final Document document = (Document) mixedIn;

        // A non-null Communication from the evaluator means the document is that communication's
        // cover note.
        final Communication communication = evaluator.coverNoteFor(document);
        if(communication != null) {
            ev.hide();
        }
    }


    /**
     * Filled by framework field injection, so it is null until the service is initialised and used
     * only from event handlers.
     */
    @Inject
    Document_coverNoteFor.Evaluator evaluator;


}
