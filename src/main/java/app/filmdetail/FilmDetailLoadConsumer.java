package app.filmdetail;

import androidx.lifecycle.LiveData;

import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.backmodels.base.FilmDetail;
import innova.filmsclub.android.tv.network.backmodels.base.GenresFilms;

import j.r.s1;

import q.a.q1;

public final class FilmDetailLoadConsumer implements m.a.r.d {
    public final FilmDetailViewModel viewModel;

    public FilmDetailLoadConsumer(FilmDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Handles a loaded film. It builds the feedback list at most once, publishes the film, then
     * requests similar films and trailers.
     */
    @Override
    public final void d(Object value) {
        FilmDetailViewModel viewModel = this.viewModel;
        FilmDetail it = (FilmDetail) value;
        int id = it.getId();
        // Builds the paged list once and caches it in the view model's coroutine scope.
        if (viewModel.feedbackList == null) {
            // Feedback is loaded in pages of 10 items.
            j.r.f1 config = new j.r.f1(10, 0, false, 0, 0, 0, 58);
            // The factory captures this film's id. The list is built only once, so a later film
            // with another id keeps this film's feedback pages.
            FilmsPagingSourceFactory pagingSourceFactory = new FilmsPagingSourceFactory(viewModel, id);
            p.m.b.l_2 pagingSourceFunction;
            if ((Object) pagingSourceFactory instanceof s1) {
                s1 suspendingFactory = (s1) (Object) pagingSourceFactory;
                pagingSourceFunction = new j.r.d1(suspendingFactory);
            } else {
                pagingSourceFunction = new j.r.e1(pagingSourceFactory, null);
            }
            LiveData pagingData = j.p.k_2.a(new j.r.l0<>(pagingSourceFunction, null, config).f, null, 0L, 3);
            // Reuses the scope stored under the job key. A new one is created and stored only when
            // none exists, so all collections share one scope.
            q.a.b0 scope = (q.a.b0) viewModel.a("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            if (scope == null) {
                q1 job = new q1(null);
                q.a.z dispatcher = q.a.j0.a;
                p.k.f context = p.k.f.a.a_2.d(job, q.a.a2.l_2.b.i0());
                scope = (q.a.b0) viewModel.c("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new j.p.f(context));
            }
            j.p.h asFlowBlock = new j.p.h(pagingData, null);
            q.a.z1.t_2 liveDataFlow = new q.a.z1.t_2<>(asFlowBlock);
            j.r.d cachedFlow = new j.r.d(liveDataFlow, scope);
            j.r.g operation = new j.r.g(null);
            Object pagingInstance = j.r.w.a;
            j.r.t_2 transformBlock = new j.r.t_2(cachedFlow, operation, null);
            q.a.z1.t_2 transformedFlow = new q.a.z1.t_2<>(transformBlock);
            j.r.e mappedFlow = new j.r.e(transformedFlow);
            j.r.h startAction = new j.r.h(null, null);
            q.a.z1.h startedFlow = new q.a.z1.h(mappedFlow, startAction);
            j.r.i_2 completionAction = new j.r.i_2(null, null);
            q.a.z1.g completedFlow = new q.a.z1.g(startedFlow, completionAction);
            j.r.f collectAction = new j.r.f(null);
            viewModel.feedbackList = j.p.k_2.a(new j.r.x1.g<>(scope, 1, completedFlow, false, collectAction, true, 8).g, null, 0L, 3);
        }
        viewModel.filmDetailData.l(it);
        // Similar films are requested only when a genre is found: page 1, filtered by that genre's
        // id. RemoveFilmConsumer then drops the current film.
        GenresFilms films = p.i.f.m(it.getGenre());
        if (films != null) {
            int id1 = it.getId();
            m.a.q.a disposables = viewModel.disposables;
            Api.Companion companion = Api.Companion;
            // Requests are added to the view model's disposables so they can be disposed together.
            disposables.c(companion.request(viewModel.api.mobileFilms(p.i.f.p(new p.d("page", 1), new p.d("genres", films.getId()))))
                    .i(new RemoveFilmConsumer(viewModel, id1), IgnoreErrorConsumer.INSTANCE));
        }
        int id1 = it.getId();
        m.a.q.a disposables = viewModel.disposables;
        Api.Companion companion = Api.Companion;
        String valueOf = String.valueOf(id1);
        // Trailers are requested whatever the genre: page 1, 10 per page, keyed by the film id as
        // a string.
        disposables.c(companion.request(viewModel.api.trailersTorrentId(valueOf, p.i.f.p(new p.d("page", 1), new p.d("page_size", 10)))).i(new NextPrevConsumer(viewModel),
                new TrailerErrorConsumer(viewModel)));
    }
}
