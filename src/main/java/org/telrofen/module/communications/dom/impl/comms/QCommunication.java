/*
 * Typesafe DataNucleus JDO query expression for Communication, where each public field names one
 * persistent member and can build filters and orderings on it. The static factories produce the
 * three roles an expression can take: the root candidate, a query parameter or a query variable.
 * Both constructors build the same set of member expressions with this object as parent. That way,
 * when this expression is nested under another one, each member resolves as a path under it.
 * Because every field is final, each new member must be assigned in both constructors or the class
 * will not compile.
 */
package org.telrofen.module.communications.dom.impl.comms;

import org.apache.isis.applib.services.background.BackgroundService;
import org.apache.isis.applib.services.clock.ClockService;
import org.apache.isis.applib.services.email.EmailService;
import org.apache.isis.applib.services.repository.RepositoryService;
import org.apache.isis.applib.services.title.TitleService;
import org.datanucleus.api.jdo.query.CollectionExpressionImpl;
import org.datanucleus.api.jdo.query.ExpressionType;
import org.datanucleus.api.jdo.query.ObjectExpressionImpl;
import org.datanucleus.api.jdo.query.PersistableExpressionImpl;
import org.datanucleus.api.jdo.query.StringExpressionImpl;
import org.datanucleus.query.typesafe.CollectionExpression;
import org.datanucleus.query.typesafe.ObjectExpression;
import org.datanucleus.query.typesafe.PersistableExpression;
import org.datanucleus.query.typesafe.StringExpression;
import org.telrofen.module.communications.dom.impl.commchannel.CommunicationChannelType;
import org.telrofen.module.document.dom.impl.paperclips.PaperclipRepository;
import org.joda.time.DateTime;

public class QCommunication extends PersistableExpressionImpl<Communication> implements PersistableExpression<Communication>
{
    /**
     * Shared root candidate with the default alias "this"; candidate() with no argument returns
     * this same instance, not a fresh one.
     */
    public static final QCommunication jdoCandidate = candidate("this");

    public final ObjectExpression<CommunicationChannelType> type;

    public final StringExpression atPath;

    public final StringExpression subject;

    public final ObjectExpression<DateTime> createdAt;

    public final ObjectExpression<DateTime> sentAt;

    /**
     * Raw collection expression, so the element type of correspondents is not fixed by this class.
     */
    public final CollectionExpression correspondents;


//region > generated 

    public final ObjectExpression<RepositoryService> repositoryService;


    public final ObjectExpression<CommunicationState> state;

    public static QCommunication candidate(String name) {
        // A null parent makes this a root candidate; the depth value is not read by this class,
        // which builds every member expression whatever it is.
        return new QCommunication(null, name, 5);
    }

    public static QCommunication candidate() {
        return jdoCandidate;
    }

    public static QCommunication parameter(String name) {
        // A parameter expression stands for a value bound when the query executes.
        return new QCommunication(Communication.class, name, ExpressionType.PARAMETER);
    }

    public static QCommunication variable(String name) {
        // A variable expression is free within the query, typically bound through a contains test
        // on a collection.
        return new QCommunication(Communication.class, name, ExpressionType.VARIABLE);
    }

    @SuppressWarnings("unchecked")
    public QCommunication(PersistableExpression parent, String name, int depth) {
        // Passing the parent links this expression into a path, so "subject" becomes a member of
        // whatever expression owns this one.
        super(parent, name);

        this.type = new ObjectExpressionImpl<CommunicationChannelType>(this, "type");
        this.atPath = new StringExpressionImpl(this, "atPath");
        this.subject = new StringExpressionImpl(this, "subject");
        this.createdAt = new ObjectExpressionImpl<DateTime>(this, "createdAt");
        this.sentAt = new ObjectExpressionImpl<DateTime>(this, "sentAt");
        this.correspondents = new CollectionExpressionImpl(this, "correspondents");

        // Injected service fields get expressions too, built exactly like the persistent members.
        this.repositoryService = new ObjectExpressionImpl<RepositoryService>(
                this, "repositoryService");
        this.state = new ObjectExpressionImpl<CommunicationState>(this, "state");
        this.titleService = new ObjectExpressionImpl<TitleService>(this, "titleService");
        this.backgroundService = new ObjectExpressionImpl<BackgroundService>(this, "backgroundService");
        this.emailService = new ObjectExpressionImpl<EmailService>(this, "emailService");
        this.clockService = new ObjectExpressionImpl<ClockService>(this, "clockService");
        this.paperclipRepository = new ObjectExpressionImpl<PaperclipRepository>(this, "paperclipRepository");
        this.primaryDocumentProvider = new ObjectExpressionImpl<Communication.PrimaryDocumentProvider>(
                this, "primaryDocumentProvider");
    }

    @SuppressWarnings("unchecked")
    public QCommunication(Class type, String name, ExpressionType exprType) {
        // Parameter and variable expressions carry the entity class so the query can type them,
        // with no parent path.
        super(type, name, exprType);

        this.type = new ObjectExpressionImpl<CommunicationChannelType>(this, "type");
        this.atPath = new StringExpressionImpl(this, "atPath");
        this.subject = new StringExpressionImpl(this, "subject");
        this.createdAt = new ObjectExpressionImpl<DateTime>(this, "createdAt");
        this.sentAt = new ObjectExpressionImpl<DateTime>(this, "sentAt");
        this.correspondents = new CollectionExpressionImpl(this, "correspondents");

        this.repositoryService = new ObjectExpressionImpl<RepositoryService>(
                this, "repositoryService");
        this.state = new ObjectExpressionImpl<CommunicationState>(this, "state");
        this.titleService = new ObjectExpressionImpl<TitleService>(this, "titleService");
        this.backgroundService = new ObjectExpressionImpl<BackgroundService>(this, "backgroundService");
        this.emailService = new ObjectExpressionImpl<EmailService>(this, "emailService");
        this.clockService = new ObjectExpressionImpl<ClockService>(this, "clockService");
        this.paperclipRepository = new ObjectExpressionImpl<PaperclipRepository>(this, "paperclipRepository");
        this.primaryDocumentProvider = new ObjectExpressionImpl<Communication.PrimaryDocumentProvider>(
                this, "primaryDocumentProvider");
    }

    /**
     * These final fields are declared after the constructors but still must be set in both; Java
     * checks definite assignment, not declaration order.
     */
    public final ObjectExpression<TitleService> titleService;

    public final ObjectExpression<BackgroundService> backgroundService;

    public final ObjectExpression<EmailService> emailService;

    public final ObjectExpression<ClockService> clockService;

    public final ObjectExpression<PaperclipRepository> paperclipRepository;

    public final ObjectExpression<Communication.PrimaryDocumentProvider> primaryDocumentProvider;

//endregion

}
