// Tick sighting form (Tagebuch_sichtung_form). The app calls the global functions below.
var sichtungScope = null, sichtungArgs = null;

function initialize(mapSrc, when, wirtType, pickupType, transmitted, translations) {
  sichtungArgs = arguments;
  if (sichtungScope) sichtungScope.$apply(function () { sichtungScope.init.apply(null, sichtungArgs); });
}

function successfulTransmission(id) {
  sichtungScope.$apply(function () {
    sichtungScope.d.transmitted = true;
    sichtungScope.error = false;
  });
}

function transmissionError() {
  sichtungScope.$apply(function () { sichtungScope.error = true; });
}

angular.module('sichtungForm', []).controller('SichtungCtrl', ['$scope', function ($scope) {
  $scope.d = {};
  $scope.tr = {};
  $scope.isNew = true;
  $scope.go = function (url) { window.location.href = url; };

  $scope.init = function (mapSrc, when, wirtType, pickupType, transmitted, translations) {
    var m = /^geo:(-?[\d.]+),(-?[\d.]+)/.exec(mapSrc || '');
    $scope.tr = translations || {};
    $scope.isNew = !when;
    $scope.d = {
      place: m ? m[1] + ', ' + m[2] : '',
      date: new Date(when || Date.now()),
      wirtType: String(wirtType || 0),
      pickup: String(pickupType || 0),
      transmitted: !!transmitted
    };
    $scope.ready = true;
  };

  $scope.save = function () {
    var d = $scope.d;
    var when = d.date ? d.date.getTime() : Date.now();
    $scope.go('savesichtung://?what=' + parseInt(d.wirtType || 0, 10) + '&when=' + when +
      '&pickup=' + parseInt(d.pickup || 0, 10));
  };

  sichtungScope = $scope;
  if (sichtungArgs) $scope.init.apply(null, sichtungArgs);
}]);
