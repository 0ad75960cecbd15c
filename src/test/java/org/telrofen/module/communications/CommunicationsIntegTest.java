/*
 * Integration tests that boot Isis with both modules and check paperclip creation, the mixins
 * contributed to documents and communications, the column order for a communication's attachments,
 * and the typesafe queries on Communication and PaperclipForCommunication. Two helpers build the
 * data: one persists a pending email communication, and the other persists a new Document and
 * clips it to any object through PaperclipRepository.
 */
package org.telrofen.module.communications;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.isis.applib.annotation.Where;
import org.apache.isis.applib.services.jdosupport.IsisJdoSupport;
import org.apache.isis.applib.services.repository.RepositoryService;
import org.apache.isis.core.integtestsupport.IntegrationTestAbstract2;
import org.apache.isis.core.metamodel.adapter.ObjectAdapter;
import org.apache.isis.core.metamodel.consent.InteractionInitiatedBy;
import org.apache.isis.core.metamodel.services.persistsession.PersistenceSessionServiceInternal;
import org.datanucleus.query.typesafe.BooleanExpression;
import org.joda.time.DateTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.telrofen.module.communications.dom.impl.commchannel.CommunicationChannelType;
import org.telrofen.module.communications.dom.impl.comms.Communication;
import org.telrofen.module.communications.dom.impl.comms.CommunicationState;
import org.telrofen.module.communications.dom.impl.comms.QCommunication;
import org.telrofen.module.communications.dom.impl.covernotes.Document_coverNoteFor;
import org.telrofen.module.communications.dom.impl.paperclips.PaperclipForCommunication;
import org.telrofen.module.communications.dom.impl.paperclips.PaperclipForCommunication._attachments.TableColumnOrderServiceForPaperclipsAttachedToCommunication;
import org.telrofen.module.communications.dom.impl.paperclips.QPaperclipForCommunication;
import org.telrofen.module.document.dom.impl.docs.Document;
import org.telrofen.module.document.dom.impl.paperclips.Paperclip;
import org.telrofen.module.document.dom.impl.paperclips.PaperclipRepository;

import static org.hamcrest.Matchers.*;
import static org.junit.Assert.*;

public class CommunicationsIntegTest extends IntegrationTestAbstract2 {

    @BeforeClass
    public static void init() {
        // Runs once per class; the manifest registers both modules plus the in-memory background
        // command store.
        bootstrapUsing(new CommunicationsAppManifest());
    }

    @Inject PaperclipRepository paperclipRepository;
    @Inject RepositoryService repositoryService;
    @Inject IsisJdoSupport isisJdoSupport;
    @Inject PersistenceSessionServiceInternal persistenceSessionService;

    private Communication communication(final String subject, final String... correspondents) {
        final Communication communication = repositoryService.instantiate(Communication.class);
        communication.setType(CommunicationChannelType.EMAIL_ADDRESS);
        communication.setSubject(subject);
        // A fixed creation time, so the createdAt query test can tell this default apart from the
        // value it sets.
        communication.setCreatedAt(new DateTime(2026, 1, 1, 0, 0));
        communication.setState(CommunicationState.PENDING);
        communication.getCorrespondents().addAll(Arrays.asList(correspondents));
        // Flushed at once so the queries and paperclips that follow can see the row.
        return repositoryService.persistAndFlush(communication);
    }

    private Paperclip attach(final String roleName, final Object attachTo) {
        final Document document = repositoryService.instantiate(Document.class);
        document.setName(roleName);
        final Paperclip paperclip = paperclipRepository.attach(repositoryService.persistAndFlush(document), roleName, attachTo);
        // PaperclipRepository.attach persists without flushing, so this flush makes the new
        // paperclip visible to the queries that follow.
        transactionService.flushTransaction();
        return paperclip;
    }

    @Test
    public void attach_creates_the_mapped_subtype_and_refuses_an_unmapped_object() {
        final Communication communication = communication("attach");
        final Paperclip paperclip = attach("attachment", communication);

        // Unless the repository picked the subtype mapped to Communication, the cast fails the
        // test with a ClassCastException.
        assertEquals(communication, ((PaperclipForCommunication) paperclip).getCommunication());
        assertEquals(communication, paperclip.getAttachedTo());
        try {
            // The inner call succeeds and yields a persisted Document; attaching to that Document
            // is expected to find no subtype, so attach throws IllegalArgumentException before a
            // second paperclip is made.
            attach("attachment", attach("other", communication).getDocument());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    /** Two paperclips of the communication, made after one of another. */
    private Object[] twoAttachedTo(final Communication communication) {
        // A paperclip on another communication, so a query that ignored which communication it
        // matched would return three paperclips, not two.
        attach("elsewhere", communication("elsewhere"));
        return new Object[] { attach("a", communication), attach("b", communication) };
    }

    @Test
    public void attachments_lists_only_that_communications_paperclips() {
        final Communication communication = communication("mine");
        final Object[] attached = twoAttachedTo(communication);

        // wrap calls the mixin through the wrapper factory, as a user would, and
        // containsInAnyOrder accepts any order while rejecting the decoy.
        assertThat(wrap(mixin(PaperclipForCommunication._attachments.class, communication)).$$(), containsInAnyOrder(attached));
    }

    @Test
    public void column_order_drops_attachedTo_only_from_a_communications_attachments() {
        final TableColumnOrderServiceForPaperclipsAttachedToCommunication service =
                serviceRegistry.lookupService(TableColumnOrderServiceForPaperclipsAttachedToCommunication.class);
        final Communication communication = communication("columns");
        // The same list goes into every call, and the next assertion shows that the service
        // returns a new list rather than editing this one.
        final List<String> columns = Arrays.asList("document", "attachedTo", "roleName");

        assertThat(service.orderParented(communication, "attachments", Paperclip.class, columns), contains("document", "roleName"));
        assertThat(columns, contains("document", "attachedTo", "roleName"));
        // Each null case changes one input: another collection id, a parent that is a paperclip
        // rather than a communication, or an element type other than Paperclip.
        assertNull(service.orderParented(communication, "other", Paperclip.class, columns));
        assertNull(service.orderParented(attach("parent", communication), "attachments", Paperclip.class, columns));
        assertNull(service.orderParented(communication, "attachments", Document.class, columns));
    }

    @Test
    public void hides_the_contributions_of_a_cover_note_only() {
        final Communication communication = communication("cover");
        final Document coverNote = attach(Document_coverNoteFor.ROLE_NAME, communication).getDocument();
        final Document attachment = attach("attachment", communication).getDocument();

        // Each mixin id follows the class name after the underscore; each must be hidden on the
        // cover note yet visible on the ordinary attachment.
        for (final String id : Arrays.asList("communicationAttachments", "backgroundCommands", "attachedTo")) {
            assertFalse(id, isVisible(coverNote, id));
            assertTrue(id, isVisible(attachment, id));
        }
        // The communication's own attachments collection stays visible while it has a cover note.
        assertTrue(isVisible(communication, "attachments"));
    }

    private boolean isVisible(final Object domainObject, final String associationId) {
        // Asks the metamodel directly, so the check applies the visibility rules of a user
        // interaction, anywhere on screen.
        final ObjectAdapter adapter = persistenceSessionService.adapterFor(domainObject);
        return adapter.getSpecification().getAssociation(associationId)
                .isVisible(adapter, InteractionInitiatedBy.USER, Where.ANYWHERE).isAllowed();
    }

    @Test
    public void QCommunication_finds_by_each_persistent_field() {
        // This communication differs from the pending one in every field, including a
        // correspondent only it has, so each query below should match it and not the other.
        final Communication sent = communication("sent", "alice", "bob");
        sent.setType(CommunicationChannelType.POSTAL_ADDRESS);
        sent.setAtPath("/sent");
        sent.setCreatedAt(new DateTime(2026, 2, 2, 0, 0));
        sent.setSentAt(new DateTime(2026, 3, 3, 0, 0));
        sent.setState(CommunicationState.SENT);
        final Communication pending = communication("pending", "carol");
        // Writes the setter changes to the database before the queries run.
        transactionService.flushTransaction();

        final QCommunication q = QCommunication.candidate();
        for (final BooleanExpression query : Arrays.asList(
                q.type.eq(CommunicationChannelType.POSTAL_ADDRESS), q.atPath.eq("/sent"), q.subject.eq("sent"),
                q.createdAt.eq(new DateTime(2026, 2, 2, 0, 0)), q.sentAt.eq(new DateTime(2026, 3, 3, 0, 0)),
                q.state.eq(CommunicationState.SENT), q.correspondents.contains("bob"))) {
            final List<Communication> found = isisJdoSupport.executeQuery(Communication.class, query);
            // The query text serves as the failure message, naming the field that did not separate
            // the two.
            assertThat(query.toString(), found, allOf(hasItem(sent), not(hasItem(pending))));
        }
    }

    @Test
    public void QPaperclipForCommunication_finds_the_paperclips_of_matching_communications() {
        final Object[] attached = twoAttachedTo(communication("typesafe"));

        // Navigates from each paperclip to its communication's subject; the decoy's communication
        // has a different subject, so only the two match.
        assertThat(isisJdoSupport.executeQuery(PaperclipForCommunication.class,
                QPaperclipForCommunication.candidate().communication.subject.eq("typesafe")), containsInAnyOrder(attached));
    }
}
