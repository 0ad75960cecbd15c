/*
 * Creates paperclips and finds them either by document or by attached object. attach asks each
 * injected SubtypeProviderAbstract in turn for the Paperclip subtype mapped to the target's class,
 * instantiates that subtype, fills in document, role name and target, records the target's
 * bookmark as a string and persists it. findByAttachedTo queries that same string, so lookups by
 * object depend on bookmarkFor giving equal strings at attach time and at query time.
 */
package org.telrofen.module.document.dom.impl.paperclips;

import java.util.List;

import javax.inject.Inject;

import org.apache.isis.applib.annotation.DomainService;
import org.apache.isis.applib.annotation.NatureOfService;
import org.apache.isis.applib.annotation.Programmatic;
import org.apache.isis.applib.services.bookmark.BookmarkService;
import org.apache.isis.applib.services.jdosupport.IsisJdoSupport;
import org.apache.isis.applib.services.repository.RepositoryService;
import org.telrofen.module.document.dom.impl.docs.Document;
import org.telrofen.module.document.dom.impl.docs.DocumentAbstract;

@DomainService(nature = NatureOfService.DOMAIN)
public class PaperclipRepository {

    @Programmatic
    public List<Paperclip> findByDocument(final DocumentAbstract document) {
        // The cast lets the typesafe document expression, which is typed for Document, take the
        // argument.
        return isisJdoSupport.executeQuery(Paperclip.class, QPaperclip.candidate().document.eq((Document) document));
    }

    @Programmatic
    public List<Paperclip> findByAttachedTo(final Object attachedTo) {
        // Matches paperclips of every subtype and role name attached to the object.
        return isisJdoSupport.executeQuery(Paperclip.class, QPaperclip.candidate().attachedToStr.eq(bookmarkFor(attachedTo)));
    }

    /**
     * Attaches the document to the persisted object, as the subtype that a provider maps its class to.
     */
    @Programmatic
    public Paperclip attach(final Document document, final String roleName, final Object attachTo) {
        final Paperclip paperclip = repositoryService.instantiate(subtypeFor(attachTo.getClass()));
        paperclip.setDocument(document);
        paperclip.setRoleName(roleName);
        paperclip.setAttachedTo(attachTo);
        // The subtype's own setAttachedTo keeps a typed reference, while this string is what
        // findByAttachedTo compares.
        paperclip.setAttachedToStr(bookmarkFor(attachTo));
        repositoryService.persist(paperclip);
        return paperclip;
    }

    private Class<? extends Paperclip> subtypeFor(final Class<?> attachToType) {
        // Providers are asked in the injected list's order and the first non-null answer wins; if
        // none answers, the target's type cannot be attached and the call fails below.
        for (final SubtypeProviderAbstract subtypeProvider : subtypeProviders) {
            final Class<? extends Paperclip> subtype = subtypeProvider.subtypeFor(attachToType);
            if (subtype != null) {
                return subtype;
            }
        }
        throw new IllegalArgumentException("No paperclip subtype for " + attachToType.getName());
    }

    private String bookmarkFor(final Object object) {
        return bookmarkService.bookmarkFor(object).toString();
    }

    /**
     * Subclassed as a domain service: maps a type of object to the paperclip subtype attached to it.
     */
    public static abstract class SubtypeProviderAbstract {

        private final Class<?> attachedToType;
        private final Class<? extends Paperclip> paperclipType;

        protected SubtypeProviderAbstract(final Class<?> attachedToType, final Class<? extends Paperclip> paperclipType) {
            this.attachedToType = attachedToType;
            this.paperclipType = paperclipType;
        }

        @Programmatic
        public Class<? extends Paperclip> subtypeFor(final Class<?> type) {
            // For example, a provider built for Communication and PaperclipForCommunication
            // answers PaperclipForCommunication for Communication or any subclass of it, and null
            // for Document.
            return attachedToType.isAssignableFrom(type) ? paperclipType : null;
        }
    }

    @Inject
    List<SubtypeProviderAbstract> subtypeProviders;

    @Inject
    IsisJdoSupport isisJdoSupport;

    @Inject
    BookmarkService bookmarkService;

    @Inject
    RepositoryService repositoryService;

}
