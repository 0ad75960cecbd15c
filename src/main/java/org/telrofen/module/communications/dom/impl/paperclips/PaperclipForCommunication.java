/*
 * Persists a Paperclip subtype whose attached-to target is a Communication, stored in its own
 * table in the IncodeCommunications schema. The generic attachedTo property reads and writes the
 * communication column. A nested mixin contributes a documents collection to Communication. Its
 * table column order service drops the redundant attachedTo column from that collection. The
 * SubtypeProvider registers Communication with this class in PaperclipRepository's subtype lookup.
 */
package org.telrofen.module.communications.dom.impl.paperclips;

import com.google.common.collect.Lists;

import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;

import org.apache.isis.applib.annotation.BookmarkPolicy;
import org.apache.isis.applib.annotation.DomainObject;
import org.apache.isis.applib.annotation.DomainObjectLayout;
import org.apache.isis.applib.annotation.DomainService;
import org.apache.isis.applib.annotation.Mixin;
import org.apache.isis.applib.annotation.NatureOfService;
import org.apache.isis.applib.services.tablecol.TableColumnOrderService;
import org.telrofen.module.communications.dom.impl.comms.Communication;
import org.telrofen.module.document.dom.impl.paperclips.Paperclip;
import org.telrofen.module.document.dom.impl.paperclips.PaperclipRepository;
import org.telrofen.module.document.dom.mixins.T_documents;

@PersistenceCapable(
        identityType = IdentityType.DATASTORE, schema = "IncodeCommunications")
@Inheritance(strategy = InheritanceStrategy.NEW_TABLE)
@DomainObject
@DomainObjectLayout(bookmarking = BookmarkPolicy.AS_ROOT)
public class PaperclipForCommunication extends Paperclip {

    //region > attachedTo (property)
    @NotPersistent
    public Object getAttachedTo() {
        // Not stored separately; the generic property simply reads the communication column.
        return getCommunication();
    }

    protected void setAttachedTo(final Object object) {
        // Throws ClassCastException if given anything but a Communication, which the
        // SubtypeProvider mapping below is meant to route here.
        this.setCommunication((Communication) object);
    }
    //endregion

    //region > communication (property)
    @Column(allowsNull = "false", name = "communicationId")
    private Communication communication;

    public Communication getCommunication() {
        return communication;
    }

    public void setCommunication(
            final Communication communication) {
        this.communication = communication;
    }
    //endregion



    //region > _attachments (mixin)

    /**
     * Mixin for {@link Communication} enabling {@link Document}s to be
     * attached (indirectly); implemented by creating {@link PaperclipForCommunication} instances.
     */
    @Mixin
    public static class _attachments extends T_documents<Communication> {
        public _attachments(final Communication communication) {
            super(communication);
        }

        @DomainService(
                nature = NatureOfService.DOMAIN,
                menuOrder = "98"
        )
        public static class TableColumnOrderServiceForPaperclipsAttachedToCommunication implements TableColumnOrderService {
            /**
             * Returning null means this service has no opinion and ordering falls to other
             * TableColumnOrderService implementations.
             */
            @Override public List<String> orderParented(
                    final Object domainObject,
                    final String collectionId, final Class<?> collectionType,
                    final List<String> propertyIds) {
                // Only paperclip tables shown on a Communication are affected; every other table
                // is declined.
                if (!Paperclip.class.isAssignableFrom(collectionType)) return null;
                if (!(domainObject instanceof Communication)) return null;

                // Example: propertyIds [document, attachedTo, roleName] become [document,
                // roleName], since every row would show the same Communication being viewed.
                if ("attachments".equals(collectionId)) {
                    // Copies first so the framework's list passed in is not modified.
                    List<String> trimmedPropertyIds = Lists.newArrayList(propertyIds);
                    trimmedPropertyIds.remove("attachedTo");
                    return trimmedPropertyIds;
                }

                return null;
            }

            @Override public List<String> orderStandalone(
                    final Class<?> collectionType, final List<String> propertyIds) {
                // Standalone tables have no parent Communication, so nothing is changed there.
                return null;
            }
        }

    }
    //endregion

    //region > sub-class provider

    @DomainService(nature = NatureOfService.DOMAIN)
    public static class SubtypeProvider extends PaperclipRepository.SubtypeProviderAbstract {

        public SubtypeProvider() {
            // Registers Communication as the attached-to type and PaperclipForCommunication as the
            // paperclip class created for it.
            super(Communication.class, PaperclipForCommunication.class);
        }

    }
    //endregion

}
