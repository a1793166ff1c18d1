package innova.filmsclub.android.tv.network.backmodels.request

/**
 * Renaming a constant changes its name() and any text derived from it.
 */
enum class ComplaintType {
    Spam, //спам
    Spoiler, //спойлер
    Insult, //оскорбление
    Misleading, //дезинформация
    Fraud, //мошенничество
    Bulling //запугивание
}
