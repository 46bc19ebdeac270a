/*
 * Holds a fixed JSON configuration and builds an IControllerCallback from it. Most settings are
 * final and set to their defaults in the constructor. Only the public collections and depth can
 * change afterwards. build copies the factory lists, instance creators and pending types, so later
 * changes to the builder leave earlier instances unaffected. Date adapters are appended only when
 * the date or time style differs from DateFormat.DEFAULT.
 */
package json;

import java.text.DateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import bind.ClassAdapterFactory;
import bind.DateAdapter;
import bind.DateType;
import internal.Excluder;
import sql.SqlTypes;

/**
 * Use this builder to construct a {@link IControllerCallback} from the settings it holds.
 */
public final class GsonBuilder {
  public final Excluder excluder = Excluder.DEFAULT;
  
  public final int version = 1;
  
  public final FieldNamingStrategy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
  
  public final HashMap instanceCreators = new HashMap();
  
  public final ArrayList factories = new ArrayList();
  
  public final ArrayList hierarchyFactories = new ArrayList();
  
  public final int dateStyle = DateFormat.DEFAULT;
  
  public final int timeStyle = DateFormat.DEFAULT;
  
  public final boolean escapeHtml = true;
  
  public final ControllerManager objectToNumberStrategy;
  
  /**
   * The only non-final setting; the value it has when build runs is passed on.
   */
  public int depth;
  
  public final boolean serializeNulls;
  
  public final ToNumberPolicy toNumberPolicy;
  
  public final UpdateMessage longSerializationPolicy;
  
  /**
   * Copied into a list by build, in the deque's iteration order.
   */
  public final ArrayDeque pendingTypes = new ArrayDeque();
  
  /** Creates a builder with the default settings. */
  public GsonBuilder() {
    this.objectToNumberStrategy = IControllerCallback.DEFAULT_OBJECT_TO_NUMBER_STRATEGY;
    this.depth = 0;
    this.serializeNulls = true;
    this.toNumberPolicy = IControllerCallback.DEFAULT_TO_NUMBER_POLICY;
    this.longSerializationPolicy = IControllerCallback.DEFAULT_LONG_SERIALIZATION_POLICY;
  }
  /**
   * Creates a {@link IControllerCallback} instance based on the current configuration.
   *
   * <p>The builder can be further reused and used to create other instances.
   *
   * @return an instance configured with the options currently set in
   *         this builder.
   */
  public final IControllerCallback build() {
    // Leaves room for both factory lists plus up to three date adapters.
    int capacity = this.factories.size() + this.hierarchyFactories.size() + 3;
    ArrayList factories = new ArrayList(capacity);
    factories.addAll(this.factories);
    // Reversing puts the last-added factory first. Hierarchy factories, also reversed, follow all
    // plain ones, and date adapters come last. For example, factories [A,B] with hierarchy [H1,H2]
    // give [B,A,H2,H1].
    Collections.reverse(factories);
    ArrayList hierarchyFactories = new ArrayList(this.hierarchyFactories);
    Collections.reverse(hierarchyFactories);
    factories.addAll(hierarchyFactories);
    addTypeAdaptersForDate(this.dateStyle, this.timeStyle, factories);

    ControllerManager _objectToNumberStrategy = this.objectToNumberStrategy;
    
    // Mutable copy of the instance creators
    HashMap instanceCreators = new HashMap(this.instanceCreators);
    // Unused copies of the factory lists
    new ArrayList(this.factories);
    new ArrayList(this.hierarchyFactories);
    return new IControllerCallback(this.excluder,
                                        this.fieldNamingPolicy,
                                        instanceCreators,
                                        this.escapeHtml,
                                        _objectToNumberStrategy,
                                        this.depth,
                                        this.serializeNulls,
                                        this.version,
                                        factories,
            this.toNumberPolicy,
            this.longSerializationPolicy,
            new ArrayList(pendingTypes));
  }
  
  /**
   * Adds nothing when both styles are DEFAULT. Otherwise it adds a Date adapter, and, when
   * SqlTypes.SUPPORTED, SQL date and timestamp adapters too, each built from the same two styles
   * with 0 as the last argument.
   */
  private void addTypeAdaptersForDate(int dateStyle, int timeStyle, ArrayList factories) {
    final boolean sqlTypesSupported = SqlTypes.SUPPORTED;
    if (dateStyle != DateFormat.DEFAULT || timeStyle != DateFormat.DEFAULT) {
      final ClassAdapterFactory dateTypeAdapter;
      final ClassAdapterFactory sqlDateTypeAdapter;
      final ClassAdapterFactory sqlTimestampTypeAdapter;
      DateAdapter dateTypeFactory = new DateAdapter(DateType.DATE,
              dateStyle,
              timeStyle);
      dateTypeAdapter = new ClassAdapterFactory(Date.class,
              dateTypeFactory,
              0);
      // When SQL types are unsupported, the two SQL adapters stay null and are not added.
      if (sqlTypesSupported) {
        DateType sqlDateType = SqlTypes.SQL_DATE_TYPE;
        DateAdapter _sqlDateTypeFactory = new DateAdapter(sqlDateType,
                dateStyle, timeStyle);
        sqlDateTypeAdapter = new ClassAdapterFactory(sqlDateType.dateClass,
                _sqlDateTypeFactory,
                0);

        DateType sqlTimestampType = SqlTypes.SQL_TIMESTAMP_TYPE;
        DateAdapter _sqlTimestampTypeFactory = new DateAdapter(sqlTimestampType,
                dateStyle, timeStyle);
        sqlTimestampTypeAdapter = new ClassAdapterFactory(sqlTimestampType.dateClass,
                _sqlTimestampTypeFactory,
                0);
      } else {
        sqlTimestampTypeAdapter = null;
        sqlDateTypeAdapter = null;
      }

      factories.add(dateTypeAdapter);
      if (sqlTypesSupported) {
        factories.add(sqlDateTypeAdapter);
        factories.add(sqlTimestampTypeAdapter);
      }
    }
  }
}
